/*
 * Connects BindDianZhuActivity's input fields, checkbox, text buttons and image to views in its
 * layout. It attaches debounced click listeners to four views, each passing the clicked view to
 * onViewClicked, so the activity dispatches by view id. unbind clears every field and listener and
 * may run only once.
 */
package com.tl.mailaimai.ui.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class BindDianZhuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BindDianZhuActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields have been nulled.
     */
    private View tvSendAuthCodeView;
    private View tvToProtocolView;
    private View tvBindDianzhuView;
    private View tvDownloadDianzhuView;

    /**
     * Used for an activity, whose layout lies under the window's decor view.
     */
    public BindDianZhuActivity_ViewBinding(BindDianZhuActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public BindDianZhuActivity_ViewBinding(final BindDianZhuActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editDianzhuAccount = Utils.findRequiredViewAsType(source, R.id.edit_dianzhu_account, "field 'editDianzhuAccount'", EditText.class);
        target.editDianzhuPwd = Utils.findRequiredViewAsType(source, R.id.edit_dianzhu_pwd, "field 'editDianzhuPwd'", EditText.class);
        target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
        // findRequiredView fails if the id is missing from the layout; castView then checks the
        // type before the view is stored.
        target.tvSendAuthCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'"), R.id.tv_send_auth_code, "field 'tvSendAuthCode'", TextView.class);
        tvSendAuthCodeView = target.tvSendAuthCode;
        tvSendAuthCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
        target.chkProtocol = Utils.findRequiredViewAsType(source, R.id.chk_protocol, "field 'chkProtocol'", CheckBox.class);
        // Its clicks also reach onViewClicked, whose switch has no case for this id.
        target.tvToProtocol = Utils.castView(Utils.findRequiredView(source, R.id.tv_to_protocol, "field 'tvToProtocol' and method 'onViewClicked'"), R.id.tv_to_protocol, "field 'tvToProtocol'", TextView.class);
        tvToProtocolView = target.tvToProtocol;
        tvToProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindDianzhu = Utils.castView(Utils.findRequiredView(source, R.id.tv_bind_dianzhu, "field 'tvBindDianzhu' and method 'onViewClicked'"), R.id.tv_bind_dianzhu, "field 'tvBindDianzhu'", TextView.class);
        tvBindDianzhuView = target.tvBindDianzhu;
        tvBindDianzhuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
        target.ivDianzhuImg = Utils.findRequiredViewAsType(source, R.id.iv_dianzhu_img, "field 'ivDianzhuImg'", ImageView.class);

        View view;
        // The download button has no field in the activity; only this binding keeps it, to attach
        // and later detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_download_dianzhu, "method 'onViewClicked'");
        tvDownloadDianzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindDianZhuActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editDianzhuAccount = null;
        target.editDianzhuPwd = null;
        target.editAuthCode = null;
        target.tvSendAuthCode = null;
        target.chkProtocol = null;
        target.tvToProtocol = null;
        target.tvBindDianzhu = null;
        target.textView1 = null;
        target.ivDianzhuImg = null;

        // Each listener is removed before its reference is dropped, so the views no longer refer
        // back to the activity.
        tvSendAuthCodeView.setOnClickListener(null);
        tvSendAuthCodeView = null;
        tvToProtocolView.setOnClickListener(null);
        tvToProtocolView = null;
        tvBindDianzhuView.setOnClickListener(null);
        tvBindDianzhuView = null;
        tvDownloadDianzhuView.setOnClickListener(null);
        tvDownloadDianzhuView = null;

        // The base binding is unbound last, after this class has released its own views.
        super.unbind();
    }
}
