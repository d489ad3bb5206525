/*
 * Hand-built ParameterizedType describing List<BuyVipReportPageParams>, for APIs that take a
 * reflective Type, such as a JSON parser reading a list of these params.
 */
package com.garbeto.aicraft.util;

import com.garbeto.aicraft.model.report.BuyVipReportPageParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class BuyVipReportListType implements ParameterizedType {
    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        Class cls = BuyVipReportPageParams.class;
        return new Type[]{cls};
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        // Null owner, because List is a top-level type and not a nested one.
        return null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return List.class;
    }
}
