/*
 * A dialog fragment with two buttons: one closes it, the other opens the system wireless settings
 * screen and then closes it.
 */
package com.tl.mailaimai.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tl.mailaimai.R;

/**
 * Tells that the network is unreachable. "取消" closes it; "设置网络" opens the system wireless
 * settings and closes it.
 */
public class NoNetworkDialog extends DialogFragment {

    /**
     * Takes no arguments, so nothing has to be set on the dialog before it is shown.
     */
    public static NoNetworkDialog newInstance() {
        return new NoNetworkDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View view = inflater.inflate(R.layout.dialog_no_network, container, false);
        view.findViewById(R.id.tv_no_network_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_no_network_setting).setOnClickListener(v -> {
            // startActivity runs before dismiss, while the fragment is still attached to its
            // activity.
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            dismiss();
        });
        return view;
    }
}
