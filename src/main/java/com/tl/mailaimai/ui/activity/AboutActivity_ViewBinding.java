/*
 * ButterKnife binding for AboutActivity. It finds the six annotated views in the source view,
 * stores them in the activity's fields, and routes clicks on the four layouts to onViewClicked.
 * The one-argument constructor uses the window's decor view as the source, so it must run after
 * the content view is set. Each clickable view is also kept in this class so that unbind can
 * remove its listener after the activity's fields are cleared. unbind may run only once.
 */
package com.tl.mailaimai.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    /**
     * These references are held here rather than read back from the activity, because unbind nulls
     * the activity's fields before it removes the listeners.
     */
    private View llVersionUpdateView;
    private View llShareView;
    private View llAgreementView;
    private View llPrivacyStatementView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvVersionNew = Utils.findRequiredViewAsType(source, R.id.tv_version_new, "field 'tvVersionNew'", TextView.class);
        View view;
        // Throws if the id is absent; the message names both the field and the click method that
        // need it.
        view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onViewClicked'");
        target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
        llVersionUpdateView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs onViewClicked once and does not, for example, open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onViewClicked'");
        target.llAgreement = Utils.castView(view, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        llAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
        // A plain field with no click listener, so no View reference is kept for it.
        target.ivErCode = Utils.findRequiredViewAsType(source, R.id.iv_er_code, "field 'ivErCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_privacy_statement, "field 'llPrivacyStatement' and method 'onViewClicked'");
        target.llPrivacyStatement = Utils.castView(view, R.id.ll_privacy_statement, "field 'llPrivacyStatement'", LinearLayout.class);
        llPrivacyStatementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                target.onViewClicked(views);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionNew = null;
        target.llVersionUpdate = null;
        target.llShare = null;
        target.llAgreement = null;
        target.ivErCode = null;
        target.llPrivacyStatement = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        llVersionUpdateView.setOnClickListener(null);
        llVersionUpdateView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llAgreementView.setOnClickListener(null);
        llAgreementView = null;
        llPrivacyStatementView.setOnClickListener(null);
        llPrivacyStatementView = null;

        // The base class unbinds last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
