/*
 * Umeng one-key login view delegate that, once the custom auth view is built, wires its
 * phone-login and WeChat-login images to LoginTapHandler through AppUtil's throttled click setter.
 * Both handlers share the same OneKeyLoginHelper and context and differ only in the mode argument,
 * 0 for phone and 1 for WeChat.
 */
package com.garbeto.aicraft.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garbeto.aicraft.R;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;

public final class LoginViewDelegate extends UMAbstractPnsViewDelegate {
    public final OneKeyLoginHelper loginHandler;
    public final Context context;

    public LoginViewDelegate(OneKeyLoginHelper loginSessionHelper, Context context) {
        this.loginHandler = loginSessionHelper;
        this.context = context;
    }

    @Override // com.umeng.umverify.view.UMAbstractPnsViewDelegate
    public final void onViewCreated(View view) {
        // Each lookup is guarded, so a layout without either button is left alone instead of
        // throwing.
        if (view != null) {
            ImageView phoneLoginButton = (ImageView) view.findViewById(R.id.btnPhoneLogin);
            if (phoneLoginButton != null) {
                AppUtil.setThrottledClickListener(phoneLoginButton, new LoginTapHandler(this.loginHandler, this.context, 0));
            }
        }
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.wechatLogin);
            if (imageView != null) {
                AppUtil.setThrottledClickListener(imageView, new LoginTapHandler(this.loginHandler, this.context, 1));
            }
        }
    }
}
