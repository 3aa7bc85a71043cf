/*
 * Groups integer identifiers into nested holder classes by resource kind, from booleans, colors
 * and drawables to view ids, dimensions, strings and layouts, so code can name a resource with a
 * field instead of a raw number. Nothing here reads a resource: every field is a plain int or int
 * array, and turning an id into a value is left to whoever holds it. The styleable class is the
 * one place where fields depend on each other, because its int arrays list attr numbers and its
 * index fields give positions within those arrays.
 */
package com.zoho.messenger.api;

/**
 * Declared final with a private constructor, so it serves only as a namespace for the static
 * holders below and is never instantiated or extended.
 */
public final class ResourceIds {

  private ResourceIds() {
  }

  /**
   * Fields in every holder are public static but not final, so they are not compile-time
   * constants. Callers read them at run time, and they cannot serve as case labels in a switch.
   */
  public static final class bool {
    /**
     * Declared int rather than boolean, so each field holds the identifier of a boolean resource,
     * not its true or false value.
     */
    public static int enable_system_alarm_service_default = 2131034114;
    public static int enable_system_foreground_service_default = 2131034115;
    public static int enable_system_job_service_default = 2131034116;
    public static int workmanager_test_configuration = 2131034119;
    /**
     * The private constructor keeps each holder class from being instantiated; the same pattern
     * repeats in every nested class.
     */
    private bool() {
    }
  }

  /**
   * Within each holder, names are declared in alphabetical order and the numbers rise with them;
   * here they go from 2131099675 to 2131100428.
   */
  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int call_notification_answer_color = 2131099694;
    public static int call_notification_decline_color = 2131099695;
    public static int notification_action_color_filter = 2131100427;
    public static int notification_icon_bg_color = 2131100428;
    private color() {
    }
  }

  /**
   * The six ic_call icons take consecutive ids from 2131230924 to 2131230929, and the notification
   * drawables run on consecutively from 2131231170 to 2131231182.
   */
  public static final class drawable {
    public static int ic_call_answer = 2131230924;
    public static int ic_call_answer_low = 2131230925;
    public static int ic_call_answer_video = 2131230926;
    public static int ic_call_answer_video_low = 2131230927;
    public static int ic_call_decline = 2131230928;
    public static int ic_call_decline_low = 2131230929;
    public static int notification_action_background = 2131231170;
    public static int notification_bg = 2131231171;
    public static int notification_bg_low = 2131231172;
    public static int notification_bg_low_normal = 2131231173;
    public static int notification_bg_low_pressed = 2131231174;
    public static int notification_bg_normal = 2131231175;
    public static int notification_bg_normal_pressed = 2131231176;
    public static int notification_icon_background = 2131231177;
    public static int notification_oversize_large_icon_bg = 2131231178;
    public static int notification_template_icon_bg = 2131231179;
    public static int notification_template_icon_low_bg = 2131231180;
    public static int notification_tile_bg = 2131231181;
    public static int notify_panel_notification_icon_bg = 2131231182;
    private drawable() {
    }
  }

  public static final class integer {
    /**
     * Holds the id of an integer resource, not a maximum count, so 2131427399 is a key and not a
     * limit.
     */
    public static int status_bar_notification_info_maxnum = 2131427399;
    private integer() {
    }
  }

  /**
   * The styleable arrays repeat several of these numbers as literals instead of reading these
   * fields, so a change here must be copied there by hand. For example, attr.queryPatterns,
   * 2130969584, is also Capability[0].
   */
  public static final class attr {
    public static int alpha = 2130968625;
    public static int font = 2130969111;
    public static int fontProviderAuthority = 2130969113;
    public static int fontProviderCerts = 2130969114;
    public static int fontProviderFetchStrategy = 2130969116;
    public static int fontProviderFetchTimeout = 2130969117;
    public static int fontProviderPackage = 2130969118;
    public static int fontProviderQuery = 2130969119;
    public static int fontProviderSystemFontFamily = 2130969120;
    public static int fontStyle = 2130969121;
    public static int fontVariationSettings = 2130969122;
    public static int fontWeight = 2130969123;
    public static int lStar = 2130969233;
    public static int nestedScrollViewStyle = 2130969516;
    public static int queryPatterns = 2130969584;
    public static int shortcutMatchRequired = 2130969641;
    public static int ttcIndex = 2130970453;
    private attr() {
    }
  }

  /**
   * AppBaseTheme and AppTheme sort first by name and so hold the two lowest style ids, 2132017167
   * and 2132017168.
   */
  public static final class style {
    public static int AppBaseTheme = 2132017167;
    public static int AppTheme = 2132017168;
    public static int TextAppearance_Compat_Notification = 2132017825;
    public static int TextAppearance_Compat_Notification_Info = 2132017826;
    public static int TextAppearance_Compat_Notification_Line2 = 2132017827;
    public static int TextAppearance_Compat_Notification_Time = 2132017828;
    public static int TextAppearance_Compat_Notification_Title = 2132017829;
    public static int Widget_Compat_NotificationActionContainer = 2132018220;
    public static int Widget_Compat_NotificationActionText = 2132018221;
    private style() {
    }
  }

  /**
   * Each int array lists attr numbers in ascending order, and each index field named Array_attr
   * gives a position in that array. For example, FontFamily_fontProviderFetchStrategy is 3, and
   * FontFamily[3] is 2130969116, the same number as attr.fontProviderFetchStrategy.
   */
  public static final class styleable {
    /**
     * Each array field is null until the static block at the end of this class runs. Java runs
     * that block on first use of styleable, so code outside the class sees the arrays already
     * filled.
     */
    public static int[] Capability;
    public static int Capability_queryPatterns = 0;
    public static int Capability_shortcutMatchRequired = 1;
    public static int[] ColorStateListItem;
    /**
     * Position 3 of ColorStateListItem holds 2130968625, which equals attr.alpha. The
     * android_alpha entry at position 1 is a different number, so the two alpha fields select
     * different attributes.
     */
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int ColorStateListItem_android_lStar = 2;
    /**
     * lStar sits last, at position 4, and equals attr.lStar, 2130969233, whereas
     * ColorStateListItem_android_lStar at 2 selects 16844359.
     */
    public static int ColorStateListItem_lStar = 4;
    public static int[] FontFamily;
    /**
     * These android_ fields index FontFamilyFont even though they are declared before that array.
     * They cover positions 0 to 4 in the order font, fontWeight, fontStyle, ttcIndex and
     * fontVariationSettings, which is not their declaration order.
     */
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int[] FontFamilyFont;
    /**
     * Positions 5 to 9 hold the attr numbers of font, fontStyle, fontVariationSettings, fontWeight
     * and ttcIndex. For example, FontFamilyFont[9] is 2130970453, which equals attr.ttcIndex.
     */
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    /**
     * The eight FontFamily index fields cover positions 0 to 7 with no gaps, matching the array's
     * eight entries.
     */
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    /**
     * GradientColor has twelve entries, and its index fields use every position from 0 to 11
     * exactly once. For example, GradientColor_android_endX is 10, so it selects 16844050.
     */
    public static int[] GradientColor;
    public static int[] GradientColorItem;
    /**
     * GradientColorItem[0] is 16843173, the same number as ColorStateListItem[0], and the index
     * field for it is named android_color in both classes.
     */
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
    private styleable() {
    }
    static {
      // Array contents must stay in step with the index fields above: reordering an array without
      // updating them makes every shifted field select a different attribute. Capability holds
      // attr.queryPatterns and attr.shortcutMatchRequired at positions 0 and 1.
      Capability = new int[] { 2130969584, 2130969641 };
      ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968625, 2130969233 };
      FontFamily = new int[] { 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120 };
      FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969111, 2130969121, 2130969122, 2130969123, 2130970453 };
      GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
      GradientColorItem = new int[] { 16843173, 16844052 };
    }
  }

  /**
   * Ids follow alphabetical order of the names, so numbered names do not get consecutive ids.
   * accessibility_custom_action_0 is 2131361812, but adding 2 gives 2131361814, which is
   * accessibility_custom_action_10, while action 2 is 2131361824. Look each id up by name rather
   * than computing base plus N.
   */
  public static final class ViewIds {

    public static int accessibility_action_clickable_span = 2131361811;

    public static int accessibility_custom_action_0 = 2131361812;

    public static int accessibility_custom_action_1 = 2131361813;

    public static int accessibility_custom_action_10 = 2131361814;

    public static int accessibility_custom_action_11 = 2131361815;

    public static int accessibility_custom_action_12 = 2131361816;

    public static int accessibility_custom_action_13 = 2131361817;

    public static int accessibility_custom_action_14 = 2131361818;

    public static int accessibility_custom_action_15 = 2131361819;

    public static int accessibility_custom_action_16 = 2131361820;

    public static int accessibility_custom_action_17 = 2131361821;

    public static int accessibility_custom_action_18 = 2131361822;

    public static int accessibility_custom_action_19 = 2131361823;

    public static int accessibility_custom_action_2 = 2131361824;

    public static int accessibility_custom_action_20 = 2131361825;

    public static int accessibility_custom_action_21 = 2131361826;

    public static int accessibility_custom_action_22 = 2131361827;

    public static int accessibility_custom_action_23 = 2131361828;

    public static int accessibility_custom_action_24 = 2131361829;

    public static int accessibility_custom_action_25 = 2131361830;

    public static int accessibility_custom_action_26 = 2131361831;

    public static int accessibility_custom_action_27 = 2131361832;

    public static int accessibility_custom_action_28 = 2131361833;

    public static int accessibility_custom_action_29 = 2131361834;

    public static int accessibility_custom_action_3 = 2131361835;

    public static int accessibility_custom_action_30 = 2131361836;

    public static int accessibility_custom_action_31 = 2131361837;

    public static int accessibility_custom_action_4 = 2131361838;

    public static int accessibility_custom_action_5 = 2131361839;

    public static int accessibility_custom_action_6 = 2131361840;

    public static int accessibility_custom_action_7 = 2131361841;

    public static int accessibility_custom_action_8 = 2131361842;

    public static int accessibility_custom_action_9 = 2131361843;

    public static int action_container = 2131361854;

    public static int action_divider = 2131361856;

    public static int action_image = 2131361857;

    public static int action_text = 2131361864;

    public static int actions = 2131361865;

    public static int async = 2131361883;

    public static int blocking = 2131361898;

    public static int chronometer = 2131361933;

    public static int dialog_button = 2131361981;

    public static int edit_text_id = 2131362014;

    public static int forever = 2131362053;

    public static int hide_ime_id = 2131362072;

    public static int icon = 2131362081;

    public static int icon_group = 2131362082;

    public static int info = 2131362096;

    public static int italic = 2131362101;

    public static int line1 = 2131362116;

    public static int line3 = 2131362117;

    public static int normal = 2131362207;

    public static int notification_background = 2131362209;

    public static int notification_main_column = 2131362210;

    public static int notification_main_column_container = 2131362211;

    public static int right_icon = 2131362279;

    public static int right_side = 2131362281;

    /**
     * The tag_ ids sit together from 2131363173 to 2131363185. Ids like these serve as keys for
     * View.setTag(int, Object), just as the item-touch code keys its saved value with
     * R.id.item_touch_helper_previous_elevation.
     */
    public static int tag_accessibility_actions = 2131363173;

    public static int tag_accessibility_clickable_spans = 2131363174;

    public static int tag_accessibility_heading = 2131363175;

    public static int tag_accessibility_pane_title = 2131363176;

    public static int tag_on_apply_window_listener = 2131363177;

    public static int tag_on_receive_content_listener = 2131363178;

    public static int tag_on_receive_content_mime_types = 2131363179;

    public static int tag_screen_reader_focusable = 2131363180;

    public static int tag_state_description = 2131363181;

    public static int tag_transition_group = 2131363182;

    public static int tag_unhandled_key_event_manager = 2131363183;

    public static int tag_unhandled_key_listeners = 2131363184;

    public static int tag_window_insets_animation_callback = 2131363185;

    public static int text = 2131363187;

    public static int text2 = 2131363189;

    public static int time = 2131363211;

    public static int title = 2131363215;

    public static int view_tree_lifecycle_owner = 2131363249;

    private ViewIds() {
    }
  }

  /**
   * Dimension ids only: notification_action_icon_size is 2131165975, a key for a size rather than
   * a size, so it cannot go into layout arithmetic directly.
   */
  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165272;
    public static int compat_button_inset_vertical_material = 2131165273;
    public static int compat_button_padding_horizontal_material = 2131165274;
    public static int compat_button_padding_vertical_material = 2131165275;
    public static int compat_control_corner_material = 2131165276;
    public static int compat_notification_large_icon_max_height = 2131165277;
    public static int compat_notification_large_icon_max_width = 2131165278;
    public static int notification_action_icon_size = 2131165975;
    public static int notification_action_text_size = 2131165976;
    public static int notification_big_circle_margin = 2131165977;
    public static int notification_content_margin_start = 2131165978;
    public static int notification_large_icon_height = 2131165979;
    public static int notification_large_icon_width = 2131165980;
    public static int notification_main_column_padding_top = 2131165981;
    public static int notification_media_narrow_margin = 2131165982;
    public static int notification_right_icon_size = 2131165983;
    public static int notification_right_side_padding_top = 2131165984;
    public static int notification_small_icon_background_padding = 2131165985;
    public static int notification_small_icon_size_as_large = 2131165986;
    public static int notification_subtext_size = 2131165987;
    public static int notification_top_pad = 2131165988;
    public static int notification_top_pad_large_text = 2131165989;
    private dimen() {
    }
  }

  /**
   * String ids run from androidx_startup at 2131951779 to status_bar_notification_info_overflow at
   * 2131953182; each names a text resource, not the text itself.
   */
  public static final class string {
    public static int androidx_startup = 2131951779;
    public static int app_name = 2131951781;
    public static int call_notification_answer_action = 2131951840;
    public static int call_notification_answer_video_action = 2131951841;
    public static int call_notification_decline_action = 2131951842;
    public static int call_notification_hang_up_action = 2131951843;
    public static int call_notification_incoming_text = 2131951844;
    public static int call_notification_ongoing_text = 2131951845;
    public static int call_notification_screening_text = 2131951846;
    public static int status_bar_notification_info_overflow = 2131953182;
    private string() {
    }
  }

  /**
   * Layout ids follow the same pattern, running in alphabetical order from custom_dialog at
   * 2131558432 to notification_template_part_time at 2131558516.
   */
  public static final class layout {
    public static int custom_dialog = 2131558432;
    public static int ime_base_split_test_activity = 2131558449;
    public static int ime_secondary_split_test_activity = 2131558450;
    public static int notification_action = 2131558511;
    public static int notification_action_tombstone = 2131558512;
    public static int notification_template_custom_big = 2131558513;
    public static int notification_template_icon_group = 2131558514;
    public static int notification_template_part_chronometer = 2131558515;
    public static int notification_template_part_time = 2131558516;
    private layout() {
    }
  }
}
