/*
 * Runs one of four fragment or pager actions as a zero-argument Kotlin function, picked by
 * caseIndex at construction. Cases 0 to 2 expect target to be a ShuangTuTemplateFragment and
 * return Unit. Any other index treats target as a PagerState and returns its current page.
 */
package com.garbeto.aicraft.ui.templates.shuangtu;

import android.app.Activity;

import androidx.compose.foundation.pager.PagerState;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.text.StringsKt;

// Several zero-argument lambdas of the fragment, selected by caseIndex.
public final class ShuangTuLambda implements Function0 {
  public final int caseIndex;

  /**
   * Its type must fit caseIndex, otherwise the cast in invoke throws ClassCastException.
   */
  public final Object target;

  public ShuangTuLambda(Object target, int caseIndex) {
    this.caseIndex = caseIndex;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    switch (this.caseIndex) {
      case 0:
        ((ShuangTuTemplateFragment)this.target).getViewModel().showUploadDialog(false);
        return Unit.INSTANCE;
      case 1: {
        ShuangTuTemplateFragment shuangTuTemplateFragment = (ShuangTuTemplateFragment)this.target;
        ShuangTuViewModel shuangTuViewModel = shuangTuTemplateFragment.getViewModel();
        Integer templateId = shuangTuTemplateFragment.getNavArgs().getTemplateId();
        // toIntOrNull turns a non-numeric id into null instead of throwing: "12" gives 12, "abc"
        // gives null.
        String classId = shuangTuTemplateFragment.getNavArgs().getClassId();
        // classId is optional. A null id is passed on as null without conversion.
        shuangTuViewModel.fetchTemplateInfoV2Double(templateId, classId != null ? StringsKt.toIntOrNull(classId) : null);
        return Unit.INSTANCE;
      }
      case 2: {
        Fragment fragment = (ShuangTuTemplateFragment)this.target;
        // navigateUp returns false when there is nothing to go back to, and only then is the
        // hosting activity, if any, finished.
        if (!FragmentKt.findNavController(fragment).navigateUp()) {
          Activity activity = fragment.getActivity();
          if (activity != null) {
            activity.finish();
          }
        }
        return Unit.INSTANCE;
      }
      default:
        // Reached for any index other than 0, 1 or 2, and returns the page number boxed as an
        // Integer.
        PagerState pagerState = (PagerState)this.target;
        return pagerState.getCurrentPage();
    }
  }
}
