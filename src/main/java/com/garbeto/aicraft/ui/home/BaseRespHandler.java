/*
 * Applies a response object to a UI state through Kotlin's one-argument function interface, with
 * kind picking the reducer. Kinds 0, 1 and 2 update a HomeUiState with banners, templates or
 * recommended temples, and any other kind updates a HomeListState with templates. The chosen
 * reducer's return value is passed back unchanged, and a value of the wrong state type fails at
 * the cast.
 */
package com.garbeto.aicraft.ui.home;

import com.garbeto.aicraft.model.BaseResp2;

import kotlin.jvm.functions.Function1;

public final class BaseRespHandler implements Function1 {
    public final int kind;
    public final BaseResp2 resp;

    public BaseRespHandler(BaseResp2 resp, int kind) {
        this.kind = kind;
        this.resp = resp;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return HomeViewModel$fetchBannerList$2.applyBannerList(resp, (HomeUiState) value);
            case 1:
                return HomeViewModel$fetchTemplates$2.applyTemplates(resp, (HomeUiState) value);
            case 2:
                return HomeViewModel$getHomeRecommendTemple$1.applyRecommendTemples(resp, (HomeUiState) value);
            default:
                return TemplateListViewModel$fetchTemplateList$2.applyTemplates(resp, (HomeListState) value);
        }
    }
}
