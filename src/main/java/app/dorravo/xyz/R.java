package app.dorravo.xyz;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int programming_languages = 0x7f030000;

    public static int week_days = 0x7f030001;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060021;

    public static int light_blue_600 = 0x7f060060;

    public static int purple_200 = 0x7f0602f7;

    public static int purple_500 = 0x7f0602f8;

    public static int purple_700 = 0x7f0602f9;

    public static int teal_200 = 0x7f060306;

    public static int teal_700 = 0x7f060307;

    public static int white = 0x7f06030a;

    public static int x_blue = 0x7f06030b;

    public static int x_blue_light = 0x7f06030c;

    public static int x_blue_light2 = 0x7f06030d;

    public static int x_blue_light3 = 0x7f06030e;

    public static int x_gray = 0x7f06030f;

    public static int x_gray_light = 0x7f060310;

    public static int x_green = 0x7f060311;

    public static int x_home_background = 0x7f060312;

    public static int x_red = 0x7f060313;

    public static int x_red_alfa = 0x7f060314;

    public static int x_yellow_light = 0x7f060315;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;

    public static int nav_header_height = 0x7f070307;

    public static int nav_header_vertical_spacing = 0x7f070308;
  }

  public static final class drawable {
    private drawable() {}

    public static int absent = 0x7f08007a;

    public static int add = 0x7f08007b;

    public static int arrow_down_24 = 0x7f08007c;

    public static int arrow_forward_circle = 0x7f08007d;

    public static int arrow_left = 0x7f08007e;

    public static int arrow_right = 0x7f08007f;

    public static int arrow_up_24 = 0x7f080080;

    public static int assignment_24 = 0x7f080081;

    public static int attendance = 0x7f080082;

    public static int back = 0x7f080085;

    public static int baseline_restore_24 = 0x7f080086;

    public static int bottom_navigation_selector = 0x7f080088;

    public static int bottom_round_corner = 0x7f080089;

    public static int calendar = 0x7f080093;

    public static int calender_cell_round_corner = 0x7f080094;

    public static int certificate = 0x7f080096;

    public static int check_double_solid = 0x7f080097;

    public static int close = 0x7f080098;

    public static int dashed_border = 0x7f080099;

    public static int dps_hazaribag_icon = 0x7f08009f;

    public static int dps_hazaribag_splash = 0x7f0800a0;

    public static int edit = 0x7f0800a1;

    public static int edittext_outer_border = 0x7f0800a2;

    public static int external = 0x7f0800a3;

    public static int flavor_specific_launcher_icon = 0x7f0800a4;

    public static int flavor_specific_splash_image = 0x7f0800a5;

    public static int gallery = 0x7f0800a6;

    public static int google = 0x7f0800a7;

    public static int group_55 = 0x7f0800a8;

    public static int heart = 0x7f0800a9;

    public static int home = 0x7f0800aa;

    public static int homework = 0x7f0800ab;

    public static int ic_launcher = 0x7f0800b6;

    public static int ic_launcher_background = 0x7f0800b7;

    public static int ic_launcher_foreground = 0x7f0800b8;

    public static int ic_menu_camera = 0x7f0800bc;

    public static int ic_menu_gallery = 0x7f0800be;

    public static int ic_menu_slideshow = 0x7f0800c2;

    public static int idcard = 0x7f0800c8;

    public static int image = 0x7f0800c9;

    public static int instagram = 0x7f0800ca;

    public static int logout = 0x7f0800cb;

    public static int message_solid = 0x7f0800e3;

    public static int more_horiz = 0x7f0800e4;

    public static int notice = 0x7f08010f;

    public static int pdf = 0x7f080121;

    public static int person = 0x7f080122;

    public static int present = 0x7f080123;

    public static int quiz = 0x7f080125;

    public static int reportcard = 0x7f080126;

    public static int round_arrow_back_24 = 0x7f080127;

    public static int round_circle = 0x7f080128;

    public static int round_corner = 0x7f080129;

    public static int rounded_corner_red = 0x7f08012b;

    public static int rounded_corner_yellow_bg = 0x7f08012c;

    public static int routine = 0x7f08012d;

    public static int search = 0x7f08012e;

    public static int shorts = 0x7f080131;

    public static int side_nav_bar = 0x7f080132;

    public static int social = 0x7f080133;

    public static int splash_image = 0x7f080134;

    public static int syllabus = 0x7f080135;

    public static int temp_taj_mahal = 0x7f080136;

    public static int timetable = 0x7f080138;

    public static int transport = 0x7f08013b;

    public static int twitter = 0x7f08013c;

    public static int view = 0x7f08013e;

    public static int view_alternate = 0x7f08013f;

    public static int visa = 0x7f080140;

    public static int website = 0x7f080141;

    public static int youtube = 0x7f080142;
  }

  public static final class id {
    private id() {}

    public static int SplashScreenImage = 0x7f09000c;

    public static int add_user_setting = 0x7f090046;

    public static int app_bar_main = 0x7f09004e;

    public static int attendanceRecyclerView = 0x7f090052;

    public static int attendance_layout = 0x7f090053;

    public static int attendance_layout_containter = 0x7f090054;

    public static int attendance_view = 0x7f090055;

    public static int autoCompleteTextViewClass = 0x7f090058;

    public static int autoCompleteTextViewExam = 0x7f090059;

    public static int autoCompleteTextViewSelectClass = 0x7f09005a;

    public static int autoCompleteTextViewSelectDay = 0x7f09005b;

    public static int autoCompleteTextViewSelectExam = 0x7f09005c;

    public static int autoCompleteTextViewSelectGroups = 0x7f09005d;

    public static int autoCompleteTextViewSelectSubject = 0x7f09005e;

    public static int back_button = 0x7f090061;

    public static int barChartAttendance = 0x7f090062;

    public static int bottomNavigationView = 0x7f090069;

    public static int btn_pdf_save = 0x7f09006b;

    public static int btn_verify = 0x7f09006c;

    public static int bus_track_include = 0x7f090072;

    public static int buttonConfirm = 0x7f090073;

    public static int buttonDownloadPdf = 0x7f090074;

    public static int buttonNext = 0x7f090075;

    public static int button_close = 0x7f090077;

    public static int button_login = 0x7f090078;

    public static int button_save = 0x7f090079;

    public static int button_select_camera = 0x7f09007a;

    public static int button_select_gallary = 0x7f09007b;

    public static int calendarGridView = 0x7f09007c;

    public static int calendarView = 0x7f09007d;

    public static int cardview = 0x7f090080;

    public static int cardviewTeacher = 0x7f090081;

    public static int checkBox = 0x7f090089;

    public static int checkbox_privacy = 0x7f09008b;

    public static int class_group_layout = 0x7f09008f;

    public static int class_group_material = 0x7f090090;

    public static int container = 0x7f090098;

    public static int currentMonthTextView = 0x7f0900a0;

    public static int datePicker = 0x7f0900a4;

    public static int dateTextView = 0x7f0900a5;

    public static int date_layout = 0x7f0900a6;

    public static int dayHeadersLayout = 0x7f0900a8;

    public static int drawer_layout = 0x7f0900c0;

    public static int editTextPassword = 0x7f0900c6;

    public static int editTextUsername = 0x7f0900c7;

    public static int edit_text_desc = 0x7f0900c9;

    public static int edit_text_title = 0x7f0900cb;

    public static int edit_text_url = 0x7f0900cc;

    public static int edittext_marks = 0x7f0900cd;

    public static int exRecycle = 0x7f0900d5;

    public static int exRecycleAttachemnt = 0x7f0900d6;

    public static int exRecyclerView = 0x7f0900d7;

    public static int examRecyclerView = 0x7f0900d8;

    public static int home = 0x7f0900f7;

    public static int imageView = 0x7f090100;

    public static int imageView1 = 0x7f090101;

    public static int imageView_close = 0x7f090102;

    public static int imageView_close2 = 0x7f090103;

    public static int imageView_close3 = 0x7f090104;

    public static int imageView_close4 = 0x7f090105;

    public static int imageView_close5 = 0x7f090106;

    public static int imageView_close6 = 0x7f090107;

    public static int imageView_close_pdf = 0x7f090108;

    public static int imageView_close_pdf2 = 0x7f090109;

    public static int imageView_person = 0x7f09010a;

    public static int imageview_action = 0x7f09010b;

    public static int imageview_arrow = 0x7f09010c;

    public static int imageview_attachment = 0x7f09010d;

    public static int imageview_edit_attend = 0x7f09010e;

    public static int imageview_notice = 0x7f09010f;

    public static int imageview_select = 0x7f090110;

    public static int imageview_select2 = 0x7f090111;

    public static int imageview_select3 = 0x7f090112;

    public static int imageview_select4 = 0x7f090113;

    public static int imageview_select5 = 0x7f090114;

    public static int imageview_select6 = 0x7f090115;

    public static int imageview_select_pdf = 0x7f090116;

    public static int imageview_select_pdf2 = 0x7f090117;

    public static int imageview_taj = 0x7f090118;

    public static int imageview_teacher_message = 0x7f090119;

    public static int imageview_view = 0x7f09011a;

    public static int imageview_view2 = 0x7f09011b;

    public static int imageview_view4 = 0x7f09011c;

    public static int imageview_view44 = 0x7f09011d;

    public static int include_amount_due = 0x7f09011e;

    public static int include_person = 0x7f09011f;

    public static int include_teacher_image = 0x7f090120;

    public static int lineChartReport = 0x7f090130;

    public static int linearLayout = 0x7f090132;

    public static int linearLayout2 = 0x7f090133;

    public static int linearLayout3 = 0x7f090134;

    public static int linearLayout4 = 0x7f090135;

    public static int linearLayout5 = 0x7f090136;

    public static int linearLayout6 = 0x7f090137;

    public static int linearLayoutAmountDue = 0x7f090138;

    public static int linearLayoutBusTracking = 0x7f090139;

    public static int linearLayoutCircle = 0x7f09013a;

    public static int linearLayoutRoot = 0x7f09013b;

    public static int linearLayout_desc = 0x7f09013c;

    public static int linearLayout_person = 0x7f09013d;

    public static int linearLayout_report = 0x7f09013e;

    public static int linearLayout_dorravo = 0x7f09013f;

    public static int linear_facebook = 0x7f090140;

    public static int linear_instagram = 0x7f090141;

    public static int linear_teitter = 0x7f090142;

    public static int linear_youtube = 0x7f090143;

    public static int llTitle = 0x7f090146;

    public static int ll_sendto = 0x7f090147;

    public static int mapView = 0x7f09014b;

    public static int materialCardViewAmountDue = 0x7f09014f;

    public static int materialCardViewAmountDue2 = 0x7f090150;

    public static int material_facebook = 0x7f090159;

    public static int material_instagram = 0x7f09015c;

    public static int material_youtube = 0x7f090167;

    public static int matrial_twitter = 0x7f090168;

    public static int mediaRecyclerView = 0x7f09016a;

    public static int moreRecyclerView = 0x7f090175;

    public static int myToolbar = 0x7f09018f;

    public static int my_toolbar = 0x7f090190;

    public static int nav_home = 0x7f090192;

    public static int nav_host_fragment_activity_attendance = 0x7f090193;

    public static int nav_host_fragment_activity_home_work = 0x7f090194;

    public static int nav_host_fragment_activity_report_card = 0x7f090195;

    public static int nav_host_fragment_content_main = 0x7f090197;

    public static int nav_logout = 0x7f090198;

    public static int nav_student_profile = 0x7f090199;

    public static int nav_view = 0x7f09019a;

    public static int nextMonthButton = 0x7f0901a3;

    public static int notice_card = 0x7f0901a7;

    public static int notice_include = 0x7f0901a8;

    public static int notice_linear = 0x7f0901a9;

    public static int notice_linear2 = 0x7f0901aa;

    public static int notice_linear3 = 0x7f0901ab;

    public static int notice_linear4 = 0x7f0901ac;

    public static int notice_linear5 = 0x7f0901ad;

    public static int notice_linear6 = 0x7f0901ae;

    public static int notice_linear_close3 = 0x7f0901af;

    public static int notice_linear_pdf = 0x7f0901b0;

    public static int notice_linear_pdf2 = 0x7f0901b1;

    public static int person = 0x7f0901d2;

    public static int person_image = 0x7f0901d3;

    public static int person_include = 0x7f0901d4;

    public static int pieChartAttendance = 0x7f0901d5;

    public static int pieChartAttendanceRootLayout = 0x7f0901d6;

    public static int pieReportCardRootLayout = 0x7f0901d7;

    public static int prevMonthButton = 0x7f0901dc;

    public static int progressBar = 0x7f0901dd;

    public static int recyclerView = 0x7f0901e3;

    public static int recycler_short = 0x7f0901e4;

    public static int recyclerview_first_term_exam = 0x7f0901e5;

    public static int reportHistoryRecyclerView = 0x7f0901e6;

    public static int reportRecyclerView = 0x7f0901e7;

    public static int rootViewLinear = 0x7f0901ee;

    public static int search_view = 0x7f090205;

    public static int settings = 0x7f09020a;

    public static int spinner_select_class_group = 0x7f09021a;

    public static int text = 0x7f09023d;

    public static int textInputLayoutClass = 0x7f090240;

    public static int textView = 0x7f090245;

    public static int textView_absent_day = 0x7f090246;

    public static int textView_present_day = 0x7f090247;

    public static int textView_working_day = 0x7f090248;

    public static int textview_date = 0x7f090252;

    public static int toolbar_action = 0x7f090258;

    public static int toolbar_include = 0x7f090259;

    public static int toolbar_profile_image = 0x7f09025a;

    public static int toolbar_title = 0x7f09025b;

    public static int toolbar_title1 = 0x7f09025c;

    public static int top_app_bar1 = 0x7f09025f;

    public static int txtAdminNo = 0x7f090269;

    public static int txt_absent = 0x7f09026a;

    public static int txt_action = 0x7f09026b;

    public static int txt_address = 0x7f09026c;

    public static int txt_admin = 0x7f09026d;

    public static int txt_admin_no = 0x7f09026e;

    public static int txt_amount_message = 0x7f09026f;

    public static int txt_amount_status = 0x7f090270;

    public static int txt_blood_group = 0x7f090271;

    public static int txt_bus_no = 0x7f090272;

    public static int txt_class = 0x7f090273;

    public static int txt_class_sec = 0x7f090274;

    public static int txt_class_sec_value = 0x7f090275;

    public static int txt_class_teacher = 0x7f090276;

    public static int txt_date = 0x7f090277;

    public static int txt_desc = 0x7f090278;

    public static int txt_desc2 = 0x7f090279;

    public static int txt_dob = 0x7f09027a;

    public static int txt_dob_value = 0x7f09027b;

    public static int txt_due_amount = 0x7f09027c;

    public static int txt_email = 0x7f09027d;

    public static int txt_event_lavel = 0x7f09027e;

    public static int txt_event_type = 0x7f09027f;

    public static int txt_exam = 0x7f090280;

    public static int txt_father_name = 0x7f090281;

    public static int txt_marks = 0x7f090282;

    public static int txt_message = 0x7f090283;

    public static int txt_mobile_no = 0x7f090284;

    public static int txt_mother_name = 0x7f090285;

    public static int txt_name = 0x7f090286;

    public static int txt_name_value = 0x7f090287;

    public static int txt_notify = 0x7f090288;

    public static int txt_open_link = 0x7f090289;

    public static int txt_pay_now = 0x7f09028a;

    public static int txt_present = 0x7f09028b;

    public static int txt_report_name = 0x7f09028c;

    public static int txt_roll_no = 0x7f09028d;

    public static int txt_roll_no2 = 0x7f09028e;

    public static int txt_roll_no_value = 0x7f09028f;

    public static int txt_rupee_symbol = 0x7f090290;

    public static int txt_seen = 0x7f090291;

    public static int txt_seen_status = 0x7f090292;

    public static int txt_select_group = 0x7f090293;

    public static int txt_select_toList = 0x7f090294;

    public static int txt_selected_date = 0x7f090295;

    public static int txt_sender = 0x7f090296;

    public static int txt_social_unavailable = 0x7f090297;

    public static int txt_status = 0x7f090298;

    public static int txt_status_view = 0x7f090299;

    public static int txt_sub_title = 0x7f09029a;

    public static int txt_sub_title2 = 0x7f09029b;

    public static int txt_sub_title3 = 0x7f09029c;

    public static int txt_sub_title4 = 0x7f09029d;

    public static int txt_subject = 0x7f09029e;

    public static int txt_switch = 0x7f09029f;

    public static int txt_teacher_name = 0x7f0902a0;

    public static int txt_test_name = 0x7f0902a1;

    public static int txt_time = 0x7f0902a2;

    public static int txt_title = 0x7f0902a3;

    public static int txt_twd = 0x7f0902a4;

    public static int txt_type_active = 0x7f0902a5;

    public static int txt_updated_date = 0x7f0902a6;

    public static int txt_userid = 0x7f0902a7;

    public static int txt_view = 0x7f0902a8;

    public static int txt_view_pdf = 0x7f0902a9;

    public static int txt_whatsapp_no = 0x7f0902aa;

    public static int view_pager = 0x7f0902b1;

    public static int webView = 0x7f0902b8;

    public static int web_view = 0x7f0902b9;
  }

  public static final class layout {
    private layout() {}

    public static int activity_account_management = 0x7f0c001c;

    public static int activity_amount_due = 0x7f0c001d;

    public static int activity_attendance = 0x7f0c001e;

    public static int activity_bus_tracking = 0x7f0c001f;

    public static int activity_calendar = 0x7f0c0020;

    public static int activity_certificates = 0x7f0c0021;

    public static int activity_home_work = 0x7f0c0022;

    public static int activity_login = 0x7f0c0023;

    public static int activity_main = 0x7f0c0024;

    public static int activity_multi_select_receivers = 0x7f0c0025;

    public static int activity_multi_select_receivers_home_work = 0x7f0c0026;

    public static int activity_notice = 0x7f0c0027;

    public static int activity_privacy_screen = 0x7f0c0028;

    public static int activity_report_card = 0x7f0c0029;

    public static int activity_report_card_webview = 0x7f0c002a;

    public static int activity_routine = 0x7f0c002b;

    public static int activity_social_link = 0x7f0c002c;

    public static int activity_splash_screen = 0x7f0c002d;

    public static int activity_syllabus = 0x7f0c002e;

    public static int activity_time_table = 0x7f0c002f;

    public static int activity_youtube = 0x7f0c0030;

    public static int activity_youtube_play = 0x7f0c0031;

    public static int add_user_layout = 0x7f0c0032;

    public static int amount_due = 0x7f0c0033;

    public static int app_bar_main = 0x7f0c0034;

    public static int attachement_layout = 0x7f0c0035;

    public static int attendance_absentee_layout = 0x7f0c0036;

    public static int attendance_action_layout = 0x7f0c0037;

    public static int attendance_layout = 0x7f0c0038;

    public static int bus_track = 0x7f0c003a;

    public static int calendar_event_layout = 0x7f0c003b;

    public static int certificate_template_layout = 0x7f0c003c;

    public static int content_main = 0x7f0c003d;

    public static int custom_calendar_view = 0x7f0c003e;

    public static int custom_snackbar_progress = 0x7f0c0040;

    public static int dropdown_item = 0x7f0c0050;

    public static int first_term_exam_layout = 0x7f0c0051;

    public static int fragment_add_marks = 0x7f0c0052;

    public static int fragment_attendance = 0x7f0c0053;

    public static int fragment_first_term_exam = 0x7f0c0054;

    public static int fragment_home = 0x7f0c0055;

    public static int fragment_home_work = 0x7f0c0056;

    public static int fragment_home_work_detail = 0x7f0c0057;

    public static int fragment_image_attachement = 0x7f0c0058;

    public static int fragment_report_card = 0x7f0c0059;

    public static int fragment_send_notice = 0x7f0c005a;

    public static int fragment_sent_home_work = 0x7f0c005b;

    public static int fragment_sent_notice = 0x7f0c005c;

    public static int fragment_view_attendance = 0x7f0c005d;

    public static int fragment_view_attendance_for_student = 0x7f0c005e;

    public static int fragment_view_attendance_for_teacher = 0x7f0c005f;

    public static int fragment_view_home_work = 0x7f0c0060;

    public static int fragment_view_notice = 0x7f0c0061;

    public static int fragment_view_pdf = 0x7f0c0062;

    public static int fragment_view_profile = 0x7f0c0063;

    public static int graph_report_card_layout = 0x7f0c0064;

    public static int grid_cell_calendar = 0x7f0c0065;

    public static int home_items = 0x7f0c0066;

    public static int home_work_layout = 0x7f0c0067;

    public static int home_work_recevers_layout = 0x7f0c0068;

    public static int image_capture_dialog_layout = 0x7f0c0069;

    public static int important_dialog_layout = 0x7f0c006c;

    public static int item_image = 0x7f0c006d;

    public static int layout = 0x7f0c006e;

    public static int layout_amount_due = 0x7f0c006f;

    public static int layout_bus_track = 0x7f0c0070;

    public static int layout_progress_dialog = 0x7f0c0071;

    public static int manage_account_adapter_layout = 0x7f0c0077;

    public static int multi_select_items_layout = 0x7f0c00a6;

    public static int nav_header_main = 0x7f0c00a7;

    public static int notice_child_layout = 0x7f0c00a8;

    public static int notice_parrent_data = 0x7f0c00a9;

    public static int notification = 0x7f0c00aa;

    public static int person_circle = 0x7f0c00ba;

    public static int popup_view_image = 0x7f0c00bb;

    public static int popup_youtube_video = 0x7f0c00bc;

    public static int report_card_history_layout = 0x7f0c00bd;

    public static int routine_layout = 0x7f0c00be;

    public static int selected_tolist_layout = 0x7f0c00c2;

    public static int send_to_home_work_layout = 0x7f0c00c3;

    public static int syllabus_layout = 0x7f0c00c5;

    public static int timetable_layout = 0x7f0c00c6;

    public static int toolbar_layout = 0x7f0c00c7;

    public static int youtube_link_layout = 0x7f0c00c8;

    public static int youtube_short_link_layout = 0x7f0c00c9;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 0x7f0e0000;

    public static int bottom_attendance_menu = 0x7f0e0001;

    public static int bottom_nav_menu = 0x7f0e0002;

    public static int main = 0x7f0e0003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static int AC_US_NO_a = 0x7f120000;

    public static int AC_US_NO_b = 0x7f120001;

    public static int AC_US_SE_NO_a = 0x7f120002;

    public static int AC_US_SE_NO_b = 0x7f120003;

    public static int EX_RC_AL_SU_a = 0x7f120004;

    public static int EX_RC_AL_SU_b = 0x7f120005;

    public static int EX_RC_MA_a = 0x7f120006;

    public static int EX_RC_MA_b = 0x7f120007;

    public static int EX_RC_MA_c = 0x7f120008;

    public static int EX_RC_UT_MA_a = 0x7f120009;

    public static int EX_RC_UT_MA_b = 0x7f12000a;

    public static int EX_RC_UT_MA_c = 0x7f12000b;

    public static int EX_SY_ST_a = 0x7f12000c;

    public static int EX_SY_ST_b = 0x7f12000d;

    public static int EX_SY_TE_a = 0x7f12000e;

    public static int EX_SY_TE_b = 0x7f12000f;

    public static int EX_TT_CS_a = 0x7f120011;

    public static int EX_TT_CS_b = 0x7f120012;

    public static int EX_TT_CS_c = 0x7f120010;

    public static int EX_TT_EX_a = 0x7f120013;

    public static int EX_TT_EX_b = 0x7f120014;

    public static int EX_TT_EX_c = 0x7f120015;

    public static int EX_TT_ST_a = 0x7f120016;

    public static int EX_TT_ST_b = 0x7f120017;

    public static int EX_TT_TE_a = 0x7f120018;

    public static int EX_TT_TE_b = 0x7f120019;

    public static int E_AT_DA_a = 0x7f12001a;

    public static int E_AT_DA_b = 0x7f12001b;

    public static int E_AT_NET = 0x7f12001c;

    public static int E_AT_SE_AT_B = 0x7f12001d;

    public static int E_HW_DL_ATC_a = 0x7f12001e;

    public static int E_HW_IN_a = 0x7f12001f;

    public static int E_HW_IN_b = 0x7f120020;

    public static int E_HW_IN_c = 0x7f120021;

    public static int E_HW_REC_b = 0x7f120022;

    public static int E_HW_SE_a = 0x7f120023;

    public static int E_HW_SE_b = 0x7f120024;

    public static int E_HW_SM_b = 0x7f120025;

    public static int E_HW_UM_a = 0x7f120026;

    public static int E_HW_UM_b = 0x7f120027;

    public static int ME_SO_a = 0x7f120028;

    public static int ME_SO_b = 0x7f120029;

    public static int ME_SO_c = 0x7f12002a;

    public static int ME_YTS_LI_a = 0x7f12002b;

    public static int ME_YTS_LI_b = 0x7f12002c;

    public static int ME_YTS_PT_b = 0x7f12002d;

    public static int ME_YT_LI_a = 0x7f12002e;

    public static int ME_YT_LI_b = 0x7f12002f;

    public static int ME_YT_PT_b = 0x7f120030;

    public static int MO_CAL_a = 0x7f120031;

    public static int MO_CAL_b = 0x7f120032;

    public static int MO_CER_DN_a = 0x7f120033;

    public static int MO_CER_DN_b = 0x7f120034;

    public static int MO_CER_a = 0x7f120035;

    public static int MO_CER_b = 0x7f120036;

    public static int NO_DL_ATC_a = 0x7f120037;

    public static int NO_DL_ATC_b = 0x7f120038;

    public static int NO_REC_a = 0x7f120039;

    public static int NO_REC_b = 0x7f12003a;

    public static int NO_SM_NO_a = 0x7f12003b;

    public static int NO_UP_ATC_a = 0x7f12003c;

    public static int NO_UT_MA_a = 0x7f12003d;

    public static int PR_AD_SI_b = 0x7f12003e;

    public static int PR_US_a = 0x7f12003f;

    public static int PR_US_b = 0x7f120040;

    public static int RO_RO_ST_a = 0x7f120041;

    public static int RO_RO_ST_b = 0x7f120042;

    public static int RO_RO_TE_a = 0x7f120043;

    public static int RO_RO_TE_b = 0x7f120044;

    public static int RO_TT_CG_a = 0x7f120045;

    public static int RO_TT_CG_b = 0x7f120046;

    public static int Rs = 0x7f120047;

    public static int absentees = 0x7f120065;

    public static int add_user_action_settings = 0x7f120066;

    public static int amount_due = 0x7f120067;

    public static int app_name = 0x7f120069;

    public static int e001_a = 0x7f12008d;

    public static int e001_b = 0x7f12008e;

    public static int e001_c = 0x7f12008f;

    public static int file_provider_authorities = 0x7f120096;

    public static int menu_home = 0x7f1200d4;

    public static int menu_logout = 0x7f1200d5;

    public static int menu_student_profile = 0x7f1200d6;

    public static int nav_header_desc = 0x7f120118;

    public static int nav_header_subtitle = 0x7f120119;

    public static int nav_header_title = 0x7f12011a;

    public static int no_due = 0x7f12011b;

    public static int pay_now = 0x7f120122;

    public static int privacy_checkbox_message = 0x7f120124;

    public static int privacy_data = 0x7f120125;

    public static int progress_title = 0x7f120126;

    public static int progress_wait_loading = 0x7f120127;

    public static int social_link_unavailable = 0x7f120137;

    public static int temp_text = 0x7f12013a;

    public static int title_activity_attendance = 0x7f12013b;

    public static int title_activity_bus = 0x7f12013c;

    public static int title_activity_home_work = 0x7f12013d;

    public static int title_activity_report_card = 0x7f12013e;

    public static int view_now = 0x7f120141;

    public static int view_report = 0x7f120142;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000b;

    public static int AppTheme_Dark = 0x7f13000c;

    public static int AppTheme_Light = 0x7f13000d;

    public static int CustomDialogTheme = 0x7f130125;

    public static int Theme_Dialog = 0x7f1302ee;

    public static int Theme_Dorravo = 0x7f13027b;

    public static int edittext_style = 0x7f130468;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;

    public static int file_paths = 0x7f150002;
  }
}
