/*
 * View binding for the login layout: inflate builds the tree from R.layout.activity_login, and
 * bind looks up twelve child views by ID and returns a binding whose public fields hold them and
 * whose getRoot returns the LinearLayout root. A binding is only built by bind. bind fails at the
 * first ID it cannot find, throwing with that view's resource name instead of returning a partial
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garbeto.aicraft.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOneKeyLogin;

    @NonNull
    public final CheckBox cbUserProtocol;

    @NonNull
    public final LinearLayout checkboxContainer;

    @NonNull
    public final TextView hintInfo;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final LinearLayout oneKeyLoginContainer;

    @NonNull
    public final EditText phoneNum;

    @NonNull
    public final TextView tvCodeButton;

    @NonNull
    public final TextView userProtocol;

    @NonNull
    public final EditText verifyCode;

    @NonNull
    public final ImageView wechatLogin;

    /**
     * Takes every view already resolved; within this class, only bind calls it, after checking
     * each view for null.
     */
    public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOneKeyLogin, @NonNull CheckBox cbUserProtocol, @NonNull LinearLayout checkboxContainer, @NonNull TextView hintInfo, @NonNull ImageView icClose, @NonNull TextView loginButton, @NonNull LinearLayout oneKeyLoginContainer, @NonNull EditText phoneNum, @NonNull TextView tvCodeButton, @NonNull TextView userProtocol, @NonNull EditText verifyCode, @NonNull ImageView wechatLogin) {
        this.rootView = rootView;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.cbUserProtocol = cbUserProtocol;
        this.checkboxContainer = checkboxContainer;
        this.hintInfo = hintInfo;
        this.icClose = icClose;
        this.loginButton = loginButton;
        this.oneKeyLoginContainer = oneKeyLoginContainer;
        this.phoneNum = phoneNum;
        this.tvCodeButton = tvCodeButton;
        this.userProtocol = userProtocol;
        this.verifyCode = verifyCode;
        this.wechatLogin = wechatLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching and adds the root itself
        // afterwards, so bind always gets the inflated root rather than the parent that inflate
        // would otherwise return.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Holds the ID checked last, so after a break it names the view that was not found.
        int id;
        // The labeled block lets each failed lookup jump to the shared error path below with a
        // single break.
        missingId: {
            id = R.id.btnOneKeyLogin;
            // findChildViewById searches the root's descendants for the ID and returns null when
            // none matches.
            TextView btnOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnOneKeyLogin == null) {
                break missingId;
            }

            id = R.id.cb_user_protocol;
            CheckBox cbUserProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbUserProtocol == null) {
                break missingId;
            }

            id = R.id.checkboxContainer;
            LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkboxContainer == null) {
                break missingId;
            }

            id = R.id.hint_info;
            TextView hintInfo = ViewBindings.findChildViewById(rootView, id);
            if (hintInfo == null) {
                break missingId;
            }

            id = R.id.ic_close;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.loginButton;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.oneKeyLoginContainer;
            LinearLayout oneKeyLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyLoginContainer == null) {
                break missingId;
            }

            id = R.id.phoneNum;
            EditText phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.tvCodeButton;
            TextView tvCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeButton == null) {
                break missingId;
            }

            id = R.id.user_protocol;
            TextView userProtocol = ViewBindings.findChildViewById(rootView, id);
            if (userProtocol == null) {
                break missingId;
            }

            id = R.id.verify_code;
            EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            id = R.id.wechatLogin;
            ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new ActivityLoginBinding((LinearLayout) rootView, btnOneKeyLogin, cbUserProtocol, checkboxContainer, hintInfo, icClose, loginButton, oneKeyLoginContainer, phoneNum, tvCodeButton, userProtocol, verifyCode, wechatLogin);
        }
        // getResourceName turns the int ID into its full name, such as
        // com.garbeto.aicraft:id/phoneNum when phoneNum is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The lookups run in a fixed order from btnOneKeyLogin to wechatLogin, so only the first
        // missing ID is reported even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
