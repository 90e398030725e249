/*
 * One page of the promote pager. It shows a promoted app's title, developer, message, icon and
 * banner image, and opens a store page on a tap. newInstance keeps the app both in a field and in
 * the arguments. initViews finds the views, wires the clicks and then fills them through setData.
 * Taps on the icon, title, install button or content area open the app's page, and a tap on the
 * developer name opens the developer's page, both through MarketHelper.
 */
package com.zenvinia.utility.promotehelper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinia.utility.R;
import com.zenvinia.utility.fragment.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppPromoteFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.item_dialog_promote;
    }

    /**
     * newInstance also puts the app in the arguments, from which setData takes it back when the
     * system has recreated the fragment.
     */
    public void setAppPromote(AppPromoteHelper.AppPromote appPromote) {
        this.appPromote = appPromote;
    }

    /**
     * The key must match the one setData reads back, and AppPromote must be Serializable for
     * putSerializable to store it.
     */
    public static AppPromoteFragment newInstance(AppPromoteHelper.AppPromote appPromote) {
        AppPromoteFragment fragment = new AppPromoteFragment();
        fragment.setAppPromote(appPromote);
        Bundle args = new Bundle();
        args.putSerializable("appPromote", appPromote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View ret) {
        ivIcon = (ImageView) ret.findViewById(R.id.appIcon);
        tvTitle = (TextView) ret.findViewById(R.id.tvTitle);
        tvDeveloper = (TextView) ret.findViewById(R.id.tvDeveloperName);
        tvMessage = (TextView) ret.findViewById(R.id.tvMessage);
        btnInstall = (Button) ret.findViewById(R.id.btnInstall);
        mBannerImage = (ImageView) ret.findViewById(R.id.feature_image);
        appContentView = ret.findViewById(R.id.app_content);

        btnInstall.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvDeveloper.setOnClickListener(this);
        appContentView.setOnClickListener(this);

        // Called last because setData writes into the views found above.
        setData();
    }

    private void setData() {
        // The field is null when the system recreated the fragment through its no-argument
        // constructor, so the app is read back from the arguments.
        if (appPromote == null)
            appPromote = (AppPromoteHelper.AppPromote) getArguments().getSerializable("appPromote");
        tvTitle.setText(appPromote.title);
        tvDeveloper.setText(appPromote.developer);
        tvMessage.setText(appPromote.message);
        // The images need the loader's configuration: a default one, unless the app gave its own.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        ImageLoader.getInstance().displayImage(appPromote.iconApp, ivIcon);
        ImageLoader.getInstance().displayImage(appPromote.banner_image_url, mBannerImage);
    }

    @Override
    protected void initialize(View ret) {
    }

    private ImageView ivIcon;
    private TextView tvTitle, tvDeveloper, tvMessage;
    private Button btnInstall;
    private ImageView mBannerImage;
    private View appContentView;

    private AppPromoteHelper.AppPromote appPromote;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every registered view except the developer name opens the app's own store page by
        // package name. The developer name opens a developer search by name instead.
        if (id == ivIcon.getId() || tvTitle.getId() == id || btnInstall.getId() == id || appContentView.getId() == id) {
            MarketHelper.openAppInMarket(context, appPromote.packageName);
        } else if (id == tvDeveloper.getId()) {
            MarketHelper.openDeveloperInGoogleMarket(context, appPromote.developer);
        }
    }
}
