package com.solnevik.socialize.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int retry_btn_default = 2131165952;
        public static final int retry_btn_press = 2131165953;
        public static final int retry_btn_selector = 2131165954;
        public static final int umeng_socialize_back_icon = 2131166031;
        public static final int umeng_socialize_btn_bg = 2131166032;
        public static final int umeng_socialize_copy = 2131166033;
        public static final int umeng_socialize_copyurl = 2131166034;
        public static final int umeng_socialize_delete = 2131166035;
        public static final int umeng_socialize_edit_bg = 2131166036;
        public static final int umeng_socialize_fav = 2131166037;
        public static final int umeng_socialize_menu_default = 2131166038;
        public static final int umeng_socialize_more = 2131166039;
        public static final int umeng_socialize_qq = 2131166040;
        public static final int umeng_socialize_qzone = 2131166041;
        public static final int umeng_socialize_share_music = 2131166042;
        public static final int umeng_socialize_share_video = 2131166043;
        public static final int umeng_socialize_share_web = 2131166044;
        public static final int umeng_socialize_sina = 2131166045;
        public static final int umeng_socialize_wechat = 2131166046;
        public static final int umeng_socialize_wxcircle = 2131166047;
        public static final int weibosdk_common_shadow_top = 2131166056;
        public static final int weibosdk_empty_failed = 2131166057;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131821171;
        public static final int umeng_socialize_popup_dialog = 2131821661;

        private style() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131232494;
        public static final int root = 2131232568;
        public static final int socialize_image_view = 2131232685;
        public static final int socialize_text_view = 2131232686;
        public static final int umeng_back = 2131233001;
        public static final int umeng_del = 2131233002;
        public static final int umeng_image_edge = 2131233003;
        public static final int umeng_share_btn = 2131233004;
        public static final int umeng_share_icon = 2131233005;
        public static final int umeng_socialize_follow = 2131233006;
        public static final int umeng_socialize_follow_check = 2131233007;
        public static final int umeng_socialize_share_bottom_area = 2131233008;
        public static final int umeng_socialize_share_edittext = 2131233009;
        public static final int umeng_socialize_share_titlebar = 2131233010;
        public static final int umeng_socialize_share_word_num = 2131233011;
        public static final int umeng_socialize_titlebar = 2131233012;
        public static final int umeng_title = 2131233013;
        public static final int umeng_web_title = 2131233014;
        public static final int webView = 2131233059;

        private id() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131951622;

        private xml() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755157;
        public static final int umeng_socialize_sharetodouban = 2131755553;
        public static final int umeng_socialize_sharetolinkin = 2131755554;
        public static final int umeng_socialize_sharetorenren = 2131755555;
        public static final int umeng_socialize_sharetosina = 2131755556;
        public static final int umeng_socialize_sharetotencent = 2131755557;
        public static final int umeng_socialize_sharetotwitter = 2131755558;

        private string() {
        }
    }

    public static final class color {
        public static final int color_primary = 2131034230;
        public static final int color_primary_dark = 2131034231;

        private color() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131427945;
        public static final int umeng_shareboard = 2131427986;
        public static final int umeng_socialize_oauth_dialog = 2131427987;
        public static final int umeng_socialize_share = 2131427988;

        private layout() {
        }
    }
}
