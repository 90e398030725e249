/*
 * Dialog that pages through promoted apps, with buttons that report dismiss, exit or minimize to a
 * listener and then close the dialog. showPromoteDialog creates and shows it. The exit flag
 * decides whether the exit and minimize buttons appear. onResume sizes the window each time the
 * dialog comes back to the foreground.
 */
package com.zenvinia.utility.promotehelper;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvinia.utility.R;
import com.pixplicity.multiviewpager.MultiViewPager;

import java.util.List;

public class AppPromoteDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private List<AppPromoteHelper.AppPromote> list;
    private AppPromoteAdapter adapter;
    private View btnDismiss, btnExit, btnMinimize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_promote_app, container, false);

        MultiViewPager pager = (MultiViewPager) rootView.findViewById(R.id.pager);
        // The list comes from AppPromoteHelper each time the view is built, but the adapter is
        // created only once per fragment instance and then reused.
        list = AppPromoteHelper.getInstances(getActivity()).getListPromotedApps();

        if (adapter == null) {
            adapter = new AppPromoteAdapter(getChildFragmentManager(), list);
        }
        pager.setAdapter(adapter);

        btnDismiss = rootView.findViewById(R.id.btnDismiss);
        btnExit = rootView.findViewById(R.id.btnExit);
        btnMinimize = rootView.findViewById(R.id.btnMinimize);
        btnDismiss.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        btnMinimize.setOnClickListener(this);

        btnExit.setVisibility(isExitDialog ? View.VISIBLE : View.GONE);
        btnMinimize.setVisibility(isExitDialog ? View.VISIBLE : View.GONE);

        return rootView;
    }

    /**
     * The options are stored in fields, not in arguments, so a dialog recreated by the system
     * falls back to the field defaults: no exit buttons and no listener.
     */
    public static AppPromoteDialogFragment showPromoteDialog(FragmentActivity activity, int colorResId, boolean isExitDialog, AppPromoteHelper.OnPromoteDialogClickListener listener) {
        AppPromoteDialogFragment dialogFragment = new AppPromoteDialogFragment();
        dialogFragment.colorResId = colorResId;
        dialogFragment.isExitDialog = isExitDialog;
        dialogFragment.mListener = listener;
        dialogFragment.show(activity.getSupportFragmentManager(), null);
        dialogFragment.setStyle(STYLE_NO_TITLE, 0);
        return dialogFragment;
    }

    int colorResId = R.color.green_400;
    /**
     * When false, only the dismiss button is visible.
     */
    boolean isExitDialog = false;

    private void setupSizeOfPromoteDialog() {
        // Width comes from a dimension resource and height is 1.2 times it; e.g. 320 px wide gives
        // (int)(320 * 1.2) = 384 px high.
        int width = getActivity().getResources().getDimensionPixelOffset(R.dimen.margin_320);
        int height = (int) (width * 1.2f);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sized here rather than in onCreateView because the dialog window exists by now.
        setupSizeOfPromoteDialog();
    }

    AppPromoteHelper.OnPromoteDialogClickListener mListener;

    @Override
    public void onClick(View v) {
        // Without a listener, as after the system recreated the dialog, each button only closes it.
        if (mListener == null) {
            dismiss();
            return;
        }
        // Each button reports to its own listener method before the dialog is dismissed.
        if (v.getId() == btnMinimize.getId()) {
            mListener.OnMinimizeClicked();
            dismiss();
        } else if (v.getId() == btnExit.getId()) {
            mListener.OnExitClicked();
            dismiss();
        } else if (v.getId() == btnDismiss.getId()) {
            mListener.OnDismissClicked();
            dismiss();
        }
    }
}
