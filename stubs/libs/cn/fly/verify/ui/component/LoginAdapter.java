// Stand-in for FlyVerify's OAuth page adapter (cn.fly.verify, MobTech; not on Maven Central).
// The SDK would build the one-tap page and hand its views to the adapter; this stand-in never
// opens that page (see FlyVerify), so the views stay unset and the getters return null.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginAdapter {

    private Activity activity;
    private ViewGroup containerView;
    private ViewGroup bodyView;
    private RelativeLayout titleLayout;
    private Button loginBtn;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;

    public LoginAdapter() {}

    public void onCreate() {}

    public void onResume() {}

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public RelativeLayout getTitlelayout() {
        return titleLayout;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }
}
