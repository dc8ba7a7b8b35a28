package com.syderix.deviceapi;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130771968;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837504;
        public static int fragment_close_exit = 2130837505;
        public static int fragment_fade_enter = 2130837506;
        public static int fragment_fade_exit = 2130837507;
        public static int fragment_open_enter = 2130837508;
        public static int fragment_open_exit = 2130837509;

        private animator() {
        }
    }

    public static final class attr {
        public static int alpha = 2130903040;
        public static int font = 2130903044;
        public static int fontProviderAuthority = 2130903045;
        public static int fontProviderCerts = 2130903046;
        public static int fontProviderFetchStrategy = 2130903047;
        public static int fontProviderFetchTimeout = 2130903048;
        public static int fontProviderPackage = 2130903049;
        public static int fontProviderQuery = 2130903050;
        public static int fontProviderSystemFontFamily = 2130903051;
        public static int fontStyle = 2130903052;
        public static int fontVariationSettings = 2130903053;
        public static int fontWeight = 2130903054;
        public static int lStar = 2130903057;
        public static int nestedScrollViewStyle = 2130903058;
        public static int queryPatterns = 2130903059;
        public static int shortcutMatchRequired = 2130903061;
        public static int ttcIndex = 2130903062;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2130968576;
        public static int androidx_core_secondary_text_default_material_light = 2130968577;
        public static int notification_action_color_filter = 2130968592;
        public static int notification_icon_bg_color = 2130968593;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131034112;
        public static int compat_button_inset_vertical_material = 2131034113;
        public static int compat_button_padding_horizontal_material = 2131034114;
        public static int compat_button_padding_vertical_material = 2131034115;
        public static int compat_control_corner_material = 2131034116;
        public static int compat_notification_large_icon_max_height = 2131034117;
        public static int compat_notification_large_icon_max_width = 2131034118;
        public static int notification_action_icon_size = 2131034119;
        public static int notification_action_text_size = 2131034120;
        public static int notification_big_circle_margin = 2131034121;
        public static int notification_content_margin_start = 2131034122;
        public static int notification_large_icon_height = 2131034123;
        public static int notification_large_icon_width = 2131034124;
        public static int notification_main_column_padding_top = 2131034125;
        public static int notification_media_narrow_margin = 2131034126;
        public static int notification_right_icon_size = 2131034127;
        public static int notification_right_side_padding_top = 2131034128;
        public static int notification_small_icon_background_padding = 2131034129;
        public static int notification_small_icon_size_as_large = 2131034130;
        public static int notification_subtext_size = 2131034131;
        public static int notification_top_pad = 2131034132;
        public static int notification_top_pad_large_text = 2131034133;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131099679;
        public static int notification_bg = 2131099680;
        public static int notification_bg_low = 2131099681;
        public static int notification_bg_low_normal = 2131099682;
        public static int notification_bg_low_pressed = 2131099683;
        public static int notification_bg_normal = 2131099684;
        public static int notification_bg_normal_pressed = 2131099685;
        public static int notification_icon_background = 2131099686;
        public static int notification_template_icon_bg = 2131099688;
        public static int notification_template_icon_low_bg = 2131099689;
        public static int notification_tile_bg = 2131099690;
        public static int notify_panel_notification_icon_bg = 2131099691;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131165184;
        public static int accessibility_custom_action_0 = 2131165185;
        public static int accessibility_custom_action_1 = 2131165186;
        public static int accessibility_custom_action_10 = 2131165187;
        public static int accessibility_custom_action_11 = 2131165188;
        public static int accessibility_custom_action_12 = 2131165189;
        public static int accessibility_custom_action_13 = 2131165190;
        public static int accessibility_custom_action_14 = 2131165191;
        public static int accessibility_custom_action_15 = 2131165192;
        public static int accessibility_custom_action_16 = 2131165193;
        public static int accessibility_custom_action_17 = 2131165194;
        public static int accessibility_custom_action_18 = 2131165195;
        public static int accessibility_custom_action_19 = 2131165196;
        public static int accessibility_custom_action_2 = 2131165197;
        public static int accessibility_custom_action_20 = 2131165198;
        public static int accessibility_custom_action_21 = 2131165199;
        public static int accessibility_custom_action_22 = 2131165200;
        public static int accessibility_custom_action_23 = 2131165201;
        public static int accessibility_custom_action_24 = 2131165202;
        public static int accessibility_custom_action_25 = 2131165203;
        public static int accessibility_custom_action_26 = 2131165204;
        public static int accessibility_custom_action_27 = 2131165205;
        public static int accessibility_custom_action_28 = 2131165206;
        public static int accessibility_custom_action_29 = 2131165207;
        public static int accessibility_custom_action_3 = 2131165208;
        public static int accessibility_custom_action_30 = 2131165209;
        public static int accessibility_custom_action_31 = 2131165210;
        public static int accessibility_custom_action_4 = 2131165211;
        public static int accessibility_custom_action_5 = 2131165212;
        public static int accessibility_custom_action_6 = 2131165213;
        public static int accessibility_custom_action_7 = 2131165214;
        public static int accessibility_custom_action_8 = 2131165215;
        public static int accessibility_custom_action_9 = 2131165216;
        public static int action_container = 2131165217;
        public static int action_divider = 2131165218;
        public static int action_image = 2131165219;
        public static int action_text = 2131165220;
        public static int actions = 2131165221;
        public static int async = 2131165225;
        public static int auto = 2131165226;
        public static int blocking = 2131165228;
        public static int chronometer = 2131165229;
        public static int dialog_button = 2131165233;
        public static int forever = 2131165235;
        public static int fragment_container_view_tag = 2131165236;
        public static int icon = 2131165239;
        public static int icon_group = 2131165240;
        public static int info = 2131165242;
        public static int italic = 2131165245;
        public static int line1 = 2131165247;
        public static int line3 = 2131165248;
        public static int none = 2131165251;
        public static int normal = 2131165252;
        public static int notification_background = 2131165253;
        public static int notification_main_column = 2131165254;
        public static int notification_main_column_container = 2131165255;
        public static int right_icon = 2131165260;
        public static int right_side = 2131165261;
        public static int special_effects_controller_view_tag = 2131165262;
        public static int standard = 2131165264;
        public static int tag_accessibility_actions = 2131165265;
        public static int tag_accessibility_clickable_spans = 2131165266;
        public static int tag_accessibility_heading = 2131165267;
        public static int tag_accessibility_pane_title = 2131165268;
        public static int tag_on_apply_window_listener = 2131165269;
        public static int tag_on_receive_content_listener = 2131165270;
        public static int tag_on_receive_content_mime_types = 2131165271;
        public static int tag_screen_reader_focusable = 2131165272;
        public static int tag_state_description = 2131165273;
        public static int tag_transition_group = 2131165274;
        public static int tag_unhandled_key_event_manager = 2131165275;
        public static int tag_unhandled_key_listeners = 2131165276;
        public static int tag_window_insets_animation_callback = 2131165277;
        public static int text = 2131165278;
        public static int text2 = 2131165279;
        public static int time = 2131165280;
        public static int title = 2131165281;
        public static int view_tree_lifecycle_owner = 2131165282;
        public static int view_tree_saved_state_registry_owner = 2131165284;
        public static int view_tree_view_model_store_owner = 2131165285;
        public static int visible_removing_fragment_view_tag = 2131165286;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131230721;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131296258;
        public static int notification_action = 2131296261;
        public static int notification_action_tombstone = 2131296262;
        public static int notification_template_custom_big = 2131296263;
        public static int notification_template_icon_group = 2131296264;
        public static int notification_template_part_chronometer = 2131296265;
        public static int notification_template_part_time = 2131296266;

        private layout() {
        }
    }

    public static final class raw {
        public static int dingdj5 = 2131427328;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131492865;
        public static int status_bar_notification_info_overflow = 2131492946;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131558403;
        public static int TextAppearance_Compat_Notification_Info = 2131558404;
        public static int TextAppearance_Compat_Notification_Line2 = 2131558405;
        public static int TextAppearance_Compat_Notification_Time = 2131558406;
        public static int TextAppearance_Compat_Notification_Title = 2131558407;
        public static int Widget_Compat_NotificationActionContainer = 2131558409;
        public static int Widget_Compat_NotificationActionText = 2131558410;

        private style() {
        }
    }

    public static final class styleable {
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        public static int[] Capability = new int[]{R.attr.queryPatterns, R.attr.shortcutMatchRequired};
        public static int[] ColorStateListItem = new int[]{android.R.attr.color, android.R.attr.alpha,
                android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
        public static int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage,
                R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily};
        public static int[] FontFamilyFont = new int[]{android.R.attr.font, android.R.attr.fontWeight,
                android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int[] Fragment = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static int[] FragmentContainerView = new int[]{android.R.attr.name, android.R.attr.tag};
        public static int[] GradientColor = new int[]{android.R.attr.startColor, android.R.attr.endColor,
                android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
                android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
                android.R.attr.endX, android.R.attr.endY};
        public static int[] GradientColorItem = new int[]{android.R.attr.color, android.R.attr.offset};

        private styleable() {
        }
    }
}
