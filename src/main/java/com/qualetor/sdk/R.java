package com.qualetor.sdk;

public final class R {
    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f090000;
        public static final int ga_reportUncaughtExceptions = 0x7f090001;
    }
    public static final class color {
        public static final int background = 0x7f060007;
        public static final int buttonBackground = 0x7f060008;
        public static final int buttonForeground = 0x7f060009;
    }
    public static final class drawable {
        public static final int bioscope_preloader = 0x7f020000;
        public static final int bioscope_preloader_1 = 0x7f020001;
        public static final int bioscope_preloader_2 = 0x7f020002;
        public static final int bioscope_preloader_3 = 0x7f020003;
        public static final int custom_button = 0x7f020024;
        public static final int ic_launcher = 0x7f020025;
        public static final int logo_appy_kids_preloader = 0x7f020027;
        public static final int notify_panel_notification_icon_bg = 0x7f020028;
        public static final int splash_screen = 0x7f020029;
    }
    public static final class id {
        public static final int appIcon = 0x7f040030;
        public static final int approveCellular = 0x7f040025;
        public static final int buttonRow = 0x7f040028;
        public static final int cancelButton = 0x7f040024;
        public static final int description = 0x7f040036;
        public static final int downloaderDashboard = 0x7f04001b;
        public static final int downloaderDashboard2 = 0x7f040022;
        public static final int imageViewBackground = 0x7f040019;
        public static final int imageViewLogo = 0x7f04002d;
        public static final int loaderDashboard = 0x7f04002c;
        public static final int notificationLayout = 0x7f04002f;
        public static final int pauseButton = 0x7f040023;
        public static final int progressAsFraction = 0x7f04001d;
        public static final int progressAsPercentage = 0x7f04001e;
        public static final int progressAverageSpeed = 0x7f040020;
        public static final int progressBar = 0x7f04001f;
        public static final int progressDashboard = 0x7f04001c;
        public static final int progressTimeRemaining = 0x7f040021;
        public static final int progress_bar = 0x7f040035;
        public static final int progress_bar_frame = 0x7f040034;
        public static final int progress_text = 0x7f040031;
        public static final int relativeLayout1 = 0x7f040018;
        public static final int relativeLayout2 = 0x7f04002b;
        public static final int resumeOverCellular = 0x7f040029;
        public static final int statusText = 0x7f04001a;
        public static final int textPausedParagraph1 = 0x7f040026;
        public static final int textPausedParagraph2 = 0x7f040027;
        public static final int textProgress = 0x7f04002e;
        public static final int time_remaining = 0x7f040033;
        public static final int title = 0x7f040032;
        public static final int wifiSettingsButton = 0x7f04002a;
    }
    public static final class integer {
        public static final int ga_dispatchPeriod = 0x7f0a0000;
    }
    public static final class layout {
        public static final int download_ui = 0x7f03000e;
        public static final int downloader = 0x7f03000f;
        public static final int main = 0x7f030010;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f030011;
    }
    public static final class string {
        public static final int app_name = 0x7f070032;
        public static final int ga_logLevel = 0x7f070031;
        public static final int ga_trackingId = 0x7f070030;
        public static final int kilobytes_per_second = 0x7f07002d;
        public static final int notification_download_complete = 0x7f070019;
        public static final int notification_download_failed = 0x7f07001a;
        public static final int parse_application_id = 0x7f070041;
        public static final int parse_client_key = 0x7f070042;
        public static final int quit = 0x7f070033;
        public static final int really_quit = 0x7f070034;
        public static final int state_completed = 0x7f070020;
        public static final int state_connecting = 0x7f07001e;
        public static final int state_downloading = 0x7f07001f;
        public static final int state_failed = 0x7f07002c;
        public static final int state_failed_cancelled = 0x7f07002b;
        public static final int state_failed_fetching_url = 0x7f070029;
        public static final int state_failed_sdcard_full = 0x7f07002a;
        public static final int state_failed_unlicensed = 0x7f070028;
        public static final int state_fetching_url = 0x7f07001d;
        public static final int state_idle = 0x7f07001c;
        public static final int state_paused_by_request = 0x7f070023;
        public static final int state_paused_network_setup_failure = 0x7f070022;
        public static final int state_paused_network_unavailable = 0x7f070021;
        public static final int state_paused_roaming = 0x7f070026;
        public static final int state_paused_sdcard_unavailable = 0x7f070027;
        public static final int state_paused_wifi_disabled = 0x7f070025;
        public static final int state_paused_wifi_unavailable = 0x7f070024;
        public static final int state_unknown = 0x7f07001b;
        public static final int text_button_cancel = 0x7f07003e;
        public static final int text_button_cancel_verify = 0x7f07003f;
        public static final int text_button_pause = 0x7f07003c;
        public static final int text_button_resume = 0x7f07003d;
        public static final int text_button_resume_cellular = 0x7f070037;
        public static final int text_button_wifi_settings = 0x7f070038;
        public static final int text_loading = 0x7f070040;
        public static final int text_paused_cellular = 0x7f070035;
        public static final int text_paused_cellular_2 = 0x7f070036;
        public static final int text_validation_complete = 0x7f07003a;
        public static final int text_validation_failed = 0x7f07003b;
        public static final int text_verifying_download = 0x7f070039;
        public static final int time_remaining = 0x7f07002e;
        public static final int time_remaining_notification = 0x7f07002f;
    }
    public static final class style {
        public static final int ButtonBackground = 0x7f080005;
        public static final int NotificationText = 0x7f080002;
        public static final int NotificationTextSecondary = 0x7f080006;
        public static final int NotificationTextShadow = 0x7f080003;
        public static final int NotificationTitle = 0x7f080004;
        public static final int btnCustom = 0x7f080008;
        public static final int btnCustomBase = 0x7f080007;
        public static final int imgLoaderBioscope = 0x7f08000c;
        public static final int imgLoaderBioscopeBase = 0x7f08000b;
        public static final int imgLoaderLogo = 0x7f08000e;
        public static final int imgLoaderLogoBase = 0x7f08000d;
        public static final int txtLoader = 0x7f08000a;
        public static final int txtLoaderBase = 0x7f080009;
    }
}
