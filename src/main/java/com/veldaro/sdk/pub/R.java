package com.veldaro.sdk.pub;

public final class R {

    public static final class style {
        public static int appic_paySelectDialog = com.veldaro.sdk.R.style.appic_paySelectDialog;
        public static int appic_payingDialog = com.veldaro.sdk.R.style.appic_payingDialog;
    }

    public static final class layout {
        // pay
        public static int appic_pay_check = com.veldaro.sdk.R.layout.appic_pay_check;
        public static int appic_pay_dialog = com.veldaro.sdk.R.layout.appic_pay_dialog;
        public static int appic_pay_item = com.veldaro.sdk.R.layout.appic_pay_item;
        public static int appic_pay_paying = com.veldaro.sdk.R.layout.appic_pay_paying;

        // pub
        public static int appic_pub_debug = com.veldaro.sdk.R.layout.appic_pub_debug;
        public static int appic_pub_permission_tips = com.veldaro.sdk.R.layout.appic_pub_permission_tips;
        public static int item_appic_pub_iap_debug = com.veldaro.sdk.R.layout.item_appic_pub_iap_debug;
    }

    public static final class id {
        public static int pay_dialog_title = com.veldaro.sdk.R.id.pay_dialog_title;

        // pay
        public static int appic_pay_check_failedBtn = com.veldaro.sdk.R.id.appic_pay_check_failedBtn;
        public static int appic_pay_check_phoneView = com.veldaro.sdk.R.id.appic_pay_check_phoneView;
        public static int appic_pay_check_recheckBtn = com.veldaro.sdk.R.id.appic_pay_check_recheckBtn;
        public static int appic_pay_dialog_closeBtn = com.veldaro.sdk.R.id.appic_pay_dialog_closeBtn;
        public static int appic_pay_dialog_contactView = com.veldaro.sdk.R.id.appic_pay_dialog_contactView;
        public static int appic_pay_dialog_methodLayout = com.veldaro.sdk.R.id.appic_pay_dialog_methodLayout;
        public static int appic_pay_dialog_moneyView = com.veldaro.sdk.R.id.appic_pay_dialog_moneyView;
        public static int appic_pay_dialog_productView = com.veldaro.sdk.R.id.appic_pay_dialog_productView;
        public static int appic_pay_dialog_titleView = com.veldaro.sdk.R.id.appic_pay_dialog_titleView;
        public static int appic_pay_item_iconView = com.veldaro.sdk.R.id.appic_pay_item_iconView;
        public static int appic_pay_item_nameView = com.veldaro.sdk.R.id.appic_pay_item_nameView;
        public static int appic_pay_paying_closeBtn = com.veldaro.sdk.R.id.appic_pay_paying_closeBtn;
        public static int appic_pay_paying_tipsView = com.veldaro.sdk.R.id.appic_pay_paying_tipsView;
        public static int appic_pay_paying_webView = com.veldaro.sdk.R.id.appic_pay_paying_webView;

        // pub
        public static int appic_pub_debug_channelNameView = com.veldaro.sdk.R.id.appic_pub_debug_channelNameView;
        public static int appic_pub_debug_clearLogBtn = com.veldaro.sdk.R.id.appic_pub_debug_clearLogBtn;
        public static int appic_pub_debug_codeAPIView = com.veldaro.sdk.R.id.appic_pub_debug_codeAPIView;
        public static int appic_pub_debug_codeEditView = com.veldaro.sdk.R.id.appic_pub_debug_codeEditView;
        public static int appic_pub_debug_codeSwitchBtn = com.veldaro.sdk.R.id.appic_pub_debug_codeSwitchBtn;
        public static int appic_pub_debug_codeSwitchView = com.veldaro.sdk.R.id.appic_pub_debug_codeSwitchView;
        public static int appic_pub_debug_completOrderAPIView = com.veldaro.sdk.R.id.appic_pub_debug_completOrderAPIView;
        public static int appic_pub_debug_contentLayout = com.veldaro.sdk.R.id.appic_pub_debug_contentLayout;
        public static int appic_pub_debug_iapListTitleView = com.veldaro.sdk.R.id.appic_pub_debug_iapListTitleView;
        public static int appic_pub_debug_iapListView = com.veldaro.sdk.R.id.appic_pub_debug_iapListView;
        public static int appic_pub_debug_iapProgressView = com.veldaro.sdk.R.id.appic_pub_debug_iapProgressView;
        public static int appic_pub_debug_iapTipView = com.veldaro.sdk.R.id.appic_pub_debug_iapTipView;
        public static int appic_pub_debug_logView = com.veldaro.sdk.R.id.appic_pub_debug_logView;
        public static int appic_pub_debug_noConfigView = com.veldaro.sdk.R.id.appic_pub_debug_noConfigView;
        public static int appic_pub_debug_paySwitchView = com.veldaro.sdk.R.id.appic_pub_debug_paySwitchView;
        public static int appic_pub_debug_presalAPIView = com.veldaro.sdk.R.id.appic_pub_debug_presalAPIView;
        public static int appic_pub_permission_tips_grantBtn = com.veldaro.sdk.R.id.appic_pub_permission_tips_grantBtn;
        public static int channelIAPIDView = com.veldaro.sdk.R.id.channelIAPIDView;
        public static int iapBuyBtn = com.veldaro.sdk.R.id.iapBuyBtn;
        public static int iapIDView = com.veldaro.sdk.R.id.iapIDView;
        public static int iapMoneyView = com.veldaro.sdk.R.id.iapMoneyView;
        public static int iapNameView = com.veldaro.sdk.R.id.iapNameView;
    }

    public static final class drawable {
        public static int appic_pay_bg = com.veldaro.sdk.R.drawable.appic_pay_bg;
        public static int appic_pay_close = com.veldaro.sdk.R.drawable.appic_pay_close;
        public static int appic_pay_icon_alipay = com.veldaro.sdk.R.drawable.appic_pay_icon_alipay;
        public static int appic_pay_icon_default = com.veldaro.sdk.R.drawable.appic_pay_icon_default;
        public static int appic_pay_icon_qq = com.veldaro.sdk.R.drawable.appic_pay_icon_qq;
        public static int appic_pay_icon_wx = com.veldaro.sdk.R.drawable.appic_pay_icon_wx;
    }
}
