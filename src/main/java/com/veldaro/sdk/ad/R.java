package com.veldaro.sdk.ad;

public final class R {

    public static final class id {

        public static int muteBtn = com.veldaro.sdk.R.id.muteBtn;
        public static int unmuteBtn = com.veldaro.sdk.R.id.unmuteBtn;
        public static int pauseVideoBtn = com.veldaro.sdk.R.id.pauseVideoBtn;
        public static int playVideoBtn = com.veldaro.sdk.R.id.playVideoBtn;

        public static int appic_ad_webview_webview = com.veldaro.sdk.R.id.appic_ad_webview_webview;
        public static int appic_ad_webview_progressView = com.veldaro.sdk.R.id.appic_ad_webview_progressView;
        public static int appic_ad_webview_closeBtn = com.veldaro.sdk.R.id.appic_ad_webview_closeBtn;
        public static int appic_ad_webview_titleView = com.veldaro.sdk.R.id.appic_ad_webview_titleView;
        public static int appic_ad_end_card_portstyle_rich = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich;
        public static int appic_ad_end_card_portstyle_rich_actionBtn = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_actionBtn;
        public static int appic_ad_end_card_portstyle_rich_iconView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_iconView;
        public static int appic_ad_end_card_portstyle_rich_titleView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_titleView;
        public static int appic_ad_end_card_portstyle_rich_descView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_descView;
        public static int appic_ad_end_card_portstyle_rich_ratingBar = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_ratingBar;
        public static int appic_ad_end_card_portstyle_rich_imgView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_rich_imgView;
        public static int appic_ad_end_card_portstyle_standard = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard;
        public static int appic_ad_end_card_portstyle_standard_downloadBtn = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard_downloadBtn;
        public static int appic_ad_end_card_portstyle_standard_iconView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard_iconView;
        public static int appic_ad_end_card_portstyle_standard_titleView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard_titleView;
        public static int appic_ad_end_card_portstyle_standard_descView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard_descView;
        public static int appic_ad_end_card_portstyle_standard_imgView = com.veldaro.sdk.R.id.appic_ad_end_card_portstyle_standard_imgView;
        public static int appic_ad_endcard_landstyle = com.veldaro.sdk.R.id.appic_ad_endcard_landstyle;
        public static int appic_ad_end_card_landstyle_downloadBtn = com.veldaro.sdk.R.id.appic_ad_end_card_landstyle_downloadBtn;
        public static int appic_ad_end_card_landstyle_iconView = com.veldaro.sdk.R.id.appic_ad_end_card_landstyle_iconView;
        public static int appic_ad_end_card_landstyle_titleView = com.veldaro.sdk.R.id.appic_ad_end_card_landstyle_titleView;
        public static int appic_ad_end_card_landstyle_descView = com.veldaro.sdk.R.id.appic_ad_end_card_landstyle_descView;
        public static int appic_ad_end_card_landstyle_imgView = com.veldaro.sdk.R.id.appic_ad_end_card_landstyle_imgView;

        public static int appic_ad_rewardvideo_endcard_closeBtn = com.veldaro.sdk.R.id.appic_ad_rewardvideo_endcard_closeBtn;
        public static int appic_ad_wall_closeBtn = com.veldaro.sdk.R.id.appic_ad_wall_closeBtn;
        public static int appic_ad_wall_tipsView = com.veldaro.sdk.R.id.appic_ad_wall_tipsView;
        public static int appic_ad_wall_listView = com.veldaro.sdk.R.id.appic_ad_wall_listView;
        public static int appic_ad_wall_loadingView = com.veldaro.sdk.R.id.appic_ad_wall_loadingView;
        public static int appic_ad_wall_item_iconView = com.veldaro.sdk.R.id.appic_ad_wall_item_iconView;
        public static int appic_ad_wall_item_titleView = com.veldaro.sdk.R.id.appic_ad_wall_item_titleView;
        public static int appic_ad_wall_item_rewardView = com.veldaro.sdk.R.id.appic_ad_wall_item_rewardView;
        public static int appic_ad_wall_item_descView = com.veldaro.sdk.R.id.appic_ad_wall_item_descView;

        public static int appic_ad_toast_tipsView = com.veldaro.sdk.R.id.appic_ad_toast_tipsView;
        public static int appic_interstitial_outmostView = com.veldaro.sdk.R.id.appic_interstitial_outmostView;
        public static int appic_interstitial_adContainer = com.veldaro.sdk.R.id.appic_interstitial_adContainer;
        public static int appic_interstitial_closeView = com.veldaro.sdk.R.id.appic_interstitial_closeView;
        public static int appic_interstitial_rootLayout = com.veldaro.sdk.R.id.appic_interstitial_rootLayout;

        public static int repeatedCheckBox = com.veldaro.sdk.R.id.repeatedCheckBox;

        public static int adSwitchView = com.veldaro.sdk.R.id.adSwitchView;
        public static int thirdSdkView = com.veldaro.sdk.R.id.thirdSdkView;
        public static int thirdSlotIDWeightView = com.veldaro.sdk.R.id.thirdSlotIDWeightView;
        public static int appIDView = com.veldaro.sdk.R.id.appIDView;
        public static int slotIDView = com.veldaro.sdk.R.id.slotIDView;
        public static int adAPIView = com.veldaro.sdk.R.id.adAPIView;

        public static int titleView = com.veldaro.sdk.R.id.titleView;
        public static int loadBtn = com.veldaro.sdk.R.id.loadBtn;
        public static int showBtn = com.veldaro.sdk.R.id.showBtn;
        public static int videoBtn = com.veldaro.sdk.R.id.videoBtn;
        public static int testBtn = com.veldaro.sdk.R.id.testBtn;
        public static int logView = com.veldaro.sdk.R.id.logView;
        public static int clearLogBtn = com.veldaro.sdk.R.id.clearLogBtn;

        public static int splashTitleView = com.veldaro.sdk.R.id.splashTitleView;
        public static int splashAdSwitchView = com.veldaro.sdk.R.id.splashAdSwitchView;
        public static int splashListView = com.veldaro.sdk.R.id.splashListView;
        public static int splashTimeoutView = com.veldaro.sdk.R.id.splashTimeoutView;
        public static int splashShowTimeView = com.veldaro.sdk.R.id.splashShowTimeView;
        public static int splashContainer = com.veldaro.sdk.R.id.splashContainer;

        public static int bannerSwitchView = com.veldaro.sdk.R.id.bannerSwitchView;
        public static int bannerTitleView = com.veldaro.sdk.R.id.bannerTitleView;
        public static int bannerListView = com.veldaro.sdk.R.id.bannerListView;
        public static int bannerContainerView = com.veldaro.sdk.R.id.bannerContainerView;

        public static int interstitialSwitchView = com.veldaro.sdk.R.id.interstitialSwitchView;
        public static int interstitialTitleView = com.veldaro.sdk.R.id.interstitialTitleView;
        public static int interstitialListView = com.veldaro.sdk.R.id.interstitialListView;

        public static int nativeSwitchView = com.veldaro.sdk.R.id.nativeSwitchView;
        public static int nativeTitleView = com.veldaro.sdk.R.id.nativeTitleView;
        public static int nativeListView = com.veldaro.sdk.R.id.nativeListView;

        public static int videoSwitchView = com.veldaro.sdk.R.id.videoSwitchView;
        public static int videoTitleView = com.veldaro.sdk.R.id.videoTitleView;
        public static int videoController = com.veldaro.sdk.R.id.videoController;
        public static int videoSlotView = com.veldaro.sdk.R.id.videoSlotView;

        public static int contentLayoutID = com.veldaro.sdk.R.id.contentLayoutID;
        public static int noConfigViewID = com.veldaro.sdk.R.id.noConfigViewID;
        public static int appic_pub_debug_contentLayout = com.veldaro.sdk.R.id.appic_pub_debug_contentLayout;
        public static int appic_pub_debug_noConfigView = com.veldaro.sdk.R.id.appic_pub_debug_noConfigView;

        public static int appic_api_adD_video_containerView = com.veldaro.sdk.R.id.appic_api_adD_video_containerView;
        public static int appic_api_ad_video_coverView = com.veldaro.sdk.R.id.appic_api_ad_video_coverView;
        public static int appic_api_adD_video_bottomLayout = com.veldaro.sdk.R.id.appic_api_adD_video_bottomLayout;
        public static int appic_api_adD_video_downloadBtn = com.veldaro.sdk.R.id.appic_api_adD_video_downloadBtn;
        public static int appic_api_adD_video_titleView = com.veldaro.sdk.R.id.appic_api_adD_video_titleView;
        public static int appic_api_adD_video_descView = com.veldaro.sdk.R.id.appic_api_adD_video_descView;
        public static int appic_api_adD_video_iconView = com.veldaro.sdk.R.id.appic_api_adD_video_iconView;
        public static int appic_api_adD_video_countdownView = com.veldaro.sdk.R.id.appic_api_adD_video_countdownView;
        public static int appic_api_adD_video_skipBtn = com.veldaro.sdk.R.id.appic_api_adD_video_skipBtn;
        public static int appic_api_adD_video_volumeView = com.veldaro.sdk.R.id.appic_api_adD_video_volumeView;
        public static int appic_api_ad_video_close = com.veldaro.sdk.R.id.appic_api_ad_video_close;

        public static int appic_ad_confirm_dialog_msgView = com.veldaro.sdk.R.id.appic_ad_confirm_dialog_msgView;
        public static int appic_ad_confirm_dialog_okBtn = com.veldaro.sdk.R.id.appic_ad_confirm_dialog_okBtn;
        public static int appic_ad_confirm_dialog_cancelBtn = com.veldaro.sdk.R.id.appic_ad_confirm_dialog_cancelBtn;

        public static int veldaro_api_banner_layout_descView = com.veldaro.sdk.R.id.veldaro_api_banner_layout_descView;
        public static int veldaro_api_banner_layout_iconView = com.veldaro.sdk.R.id.veldaro_api_banner_layout_iconView;
        public static int veldaro_api_banner_layout_titleView = com.veldaro.sdk.R.id.veldaro_api_banner_layout_titleView;
    }

    public static final class layout {
        public static int appic_ad_webview = com.veldaro.sdk.R.layout.appic_ad_webview;
        public static int appic_ad_endcard_default = com.veldaro.sdk.R.layout.appic_ad_endcard_default;
        public static int appic_ad_endcard_rich = com.veldaro.sdk.R.layout.appic_ad_endcard_rich;
        public static int appic_api_ad_video = com.veldaro.sdk.R.layout.appic_api_ad_video;
        public static int appic_ad_wall = com.veldaro.sdk.R.layout.appic_ad_wall;
        public static int appic_ad_wall_item = com.veldaro.sdk.R.layout.appic_ad_wall_item;
        public static int appic_ad_toast = com.veldaro.sdk.R.layout.appic_ad_toast;
        public static int veldaro_interstitial = com.veldaro.sdk.R.layout.veldaro_interstitial;
        public static int appic_ad_debug = com.veldaro.sdk.R.layout.appic_ad_debug;
        public static int appic_ad_debug_item = com.veldaro.sdk.R.layout.appic_ad_debug_item;
        public static int appic_ad_debug_run = com.veldaro.sdk.R.layout.appic_ad_debug_run;
        public static int appic_ad_confirm_dialog = com.veldaro.sdk.R.layout.appic_ad_confirm_dialog;
        public static int veldaro_api_banner_layout = com.veldaro.sdk.R.layout.veldaro_api_banner_layout;
        public static int veldaro_banner_container = com.veldaro.sdk.R.layout.veldaro_banner_container;
    }

    public static final class style {
        public static int appic_ad_confirmDialog_withBar = com.veldaro.sdk.R.style.appic_ad_confirmDialog_withBar;
        public static int appic_ad_confirmDialog_fullScreen = com.veldaro.sdk.R.style.appic_ad_confirmDialog_fullScreen;

        public static int appic_interstitial = com.veldaro.sdk.R.style.appic_interstitial;
        public static int appic_pb = com.veldaro.sdk.R.style.appic_pb;
    }

    public static final class drawable {
        public static int appic_ad_close = com.veldaro.sdk.R.drawable.appic_ad_close;
        public static int appic_webview_close = com.veldaro.sdk.R.drawable.appic_webview_close;
        public static int appic_ad_banner1 = com.veldaro.sdk.R.drawable.appic_ad_banner1;
        public static int appic_ad_banner2 = com.veldaro.sdk.R.drawable.appic_ad_banner2;
        public static int appic_ad_banner3 = com.veldaro.sdk.R.drawable.appic_ad_banner3;
        public static int appic_ad_banner4 = com.veldaro.sdk.R.drawable.appic_ad_banner4;
        public static int appic_ad_banner5 = com.veldaro.sdk.R.drawable.appic_ad_banner5;
        public static int appic_ad_video_count = com.veldaro.sdk.R.drawable.appic_ad_video_count;
        public static int appic_ad_wall_btn_disable = com.veldaro.sdk.R.drawable.appic_ad_wall_btn_disable;
        public static int appic_ad_wall_btn_enable = com.veldaro.sdk.R.drawable.appic_ad_wall_btn_enable;
        public static int appic_ad_wall_btn = com.veldaro.sdk.R.drawable.appic_ad_wall_btn;

        public static int appic_ad_toast_icon = com.veldaro.sdk.R.drawable.appic_ad_toast_icon;
        public static int appic_ad_toast_bg = com.veldaro.sdk.R.drawable.appic_ad_toast_bg;
        public static int appic_ad_pb_selector = com.veldaro.sdk.R.drawable.appic_ad_pb_selector;

        public static int gdt_ic_express_back_to_port = com.veldaro.sdk.R.drawable.gdt_ic_express_back_to_port;
        public static int gdt_ic_express_close = com.veldaro.sdk.R.drawable.gdt_ic_express_close;
        public static int gdt_ic_express_enter_fullscreen = com.veldaro.sdk.R.drawable.gdt_ic_express_enter_fullscreen;
        public static int gdt_ic_express_pause = com.veldaro.sdk.R.drawable.gdt_ic_express_pause;
        public static int gdt_ic_express_play = com.veldaro.sdk.R.drawable.gdt_ic_express_play;
        public static int gdt_ic_express_volume_off = com.veldaro.sdk.R.drawable.gdt_ic_express_volume_off;
        public static int gdt_ic_express_volume_on = com.veldaro.sdk.R.drawable.gdt_ic_express_volume_on;
    }

    public static final class xml {
        public static int veldaro_file_path = com.veldaro.sdk.R.xml.veldaro_file_path;
    }

}
