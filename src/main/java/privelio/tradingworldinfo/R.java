package privelio.tradingworldinfo;

public final class R {
    public static final class styleable {
        /** 
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SlidingMenu_behindOffset privelio.tradingworldinfo:behindOffset}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindScrollScale privelio.tradingworldinfo:behindScrollScale}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_behindWidth privelio.tradingworldinfo:behindWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeDegree privelio.tradingworldinfo:fadeDegree}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_fadeEnabled privelio.tradingworldinfo:fadeEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_mode privelio.tradingworldinfo:mode}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorDrawable privelio.tradingworldinfo:selectorDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_selectorEnabled privelio.tradingworldinfo:selectorEnabled}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowDrawable privelio.tradingworldinfo:shadowDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_shadowWidth privelio.tradingworldinfo:shadowWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeAbove privelio.tradingworldinfo:touchModeAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_touchModeBehind privelio.tradingworldinfo:touchModeBehind}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewAbove privelio.tradingworldinfo:viewAbove}</code></td><td></td></tr>
         <tr><td><code>{@link #SlidingMenu_viewBehind privelio.tradingworldinfo:viewBehind}</code></td><td></td></tr>
         </table>
         @see #SlidingMenu_behindOffset
         @see #SlidingMenu_behindScrollScale
         @see #SlidingMenu_behindWidth
         @see #SlidingMenu_fadeDegree
         @see #SlidingMenu_fadeEnabled
         @see #SlidingMenu_mode
         @see #SlidingMenu_selectorDrawable
         @see #SlidingMenu_selectorEnabled
         @see #SlidingMenu_shadowDrawable
         @see #SlidingMenu_shadowWidth
         @see #SlidingMenu_touchModeAbove
         @see #SlidingMenu_touchModeBehind
         @see #SlidingMenu_viewAbove
         @see #SlidingMenu_viewBehind
        */
        public static final int[] SlidingMenu = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013
        };
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:behindOffset}
          attribute's value.</p>
        */
        public static final int SlidingMenu_behindOffset = 3;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:behindScrollScale}
          attribute's value.</p>
        */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:behindWidth}
          attribute's value.</p>
        */
        public static final int SlidingMenu_behindWidth = 4;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:fadeDegree}
          attribute's value.</p>
        */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:fadeEnabled}
          attribute's value.</p>
        */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:mode}
          attribute's value.</p>
        */
        public static final int SlidingMenu_mode = 0;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:selectorDrawable}
          attribute's value.</p>
        */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:selectorEnabled}
          attribute's value.</p>
        */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:shadowDrawable}
          attribute's value.</p>
        */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:shadowWidth}
          attribute's value.</p>
        */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:touchModeAbove}
          attribute's value.</p>
        */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:touchModeBehind}
          attribute's value.</p>
        */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:viewAbove}
          attribute's value.</p>
        */
        public static final int SlidingMenu_viewAbove = 1;
        /**
          <p>This symbol is the offset within the {@link #SlidingMenu}
          array to be used with the {@link android.content.res.TypedArray#getIndexCount},
          {@link android.content.res.TypedArray#getIndex(int)},
          {@link android.content.res.TypedArray#getString(int)},
          {@link android.content.res.TypedArray#getBoolean(int,boolean)},
          and {@link android.content.res.TypedArray#getResourceId(int,int)} methods
          to retrieve the {@code privelio.tradingworldinfo:viewBehind}
          attribute's value.</p>
        */
        public static final int SlidingMenu_viewBehind = 2;
    };
    public static final class xml {
        public static final int abcwidget_provider=0x7f040000;
    };
    public static final class style {
        public static final int ABCButton=0x7f0b0000;
        public static final int ABCButtonSmall=0x7f0b0001;
        public static final int ABCStarSelect=0x7f0b0002;
        public static final int ABCThemeButton=0x7f0b0003;
        public static final int AppBaseTheme=0x7f0b0004;
        public static final int AppTheme=0x7f0b0005;
        public static final int AppThemeNoTitle=0x7f0b0006;
        public static final int CustomActionBarTheme=0x7f0b0007;
        public static final int MyActionBar=0x7f0b0008;
        public static final int MyActionBarTabText=0x7f0b0009;
        public static final int MyActionBarTitleText=0x7f0b000a;
        public static final int Sherlock___Widget_Holo_DropDownItem=0x7f0b000b;
        public static final int TextAppearance_Widget_DropDownItem=0x7f0b000c;
        public static final int TextAppearance_Widget_TextView_SpinnerItem=0x7f0b000d;
        public static final int Widget=0x7f0b000e;
        public static final int abcDropDownSpinnerItem=0x7f0b000f;
        public static final int abcSpinnerItem=0x7f0b0010;
        public static final int xxx_LightDialog=0x7f0b0011;
        public static final int xxx_Title=0x7f0b0012;
    };
    public static final class string {
        public static final int ActualOn=0x7f0a0000;
        public static final int Deleted=0x7f0a0001;
        public static final int Description=0x7f0a0002;
        public static final int MainActionBarItem1=0x7f0a0003;
        public static final int MainActionBarItem2=0x7f0a0004;
        public static final int Number=0x7f0a0005;
        public static final int Personal=0x7f0a0006;
        public static final int Reiting=0x7f0a0007;
        public static final int Selected=0x7f0a0008;
        public static final int Sozdan=0x7f0a0009;
        public static final int Titul=0x7f0a000a;
        public static final int Trading=0x7f0a000b;
        public static final int about=0x7f0a000c;
        public static final int action_settings=0x7f0a000d;
        public static final int action_widget_link_load=0x7f0a000e;
        public static final int admob_medid=0x7f0a000f;
        public static final int app_memory_clear=0x7f0a0010;
        public static final int app_name=0x7f0a0011;
        public static final int app_name_full=0x7f0a0012;
        public static final int app_request_exit=0x7f0a0013;
        public static final int app_request_time=0x7f0a0014;
        public static final int auto_adpage1=0x7f0a0015;
        public static final int banner_admob=0x7f0a0016;
        public static final int changing_fragments=0x7f0a0017;
        public static final int collection_all=0x7f0a0018;
        public static final int collection_edit_mainform=0x7f0a0019;
        public static final int collection_edit_mainform_descr=0x7f0a001a;
        public static final int collection_edit_title=0x7f0a001b;
        public static final int collection_empty=0x7f0a001c;
        public static final int collection_update_request=0x7f0a001d;
        public static final int collection_update_success=0x7f0a001e;
        public static final int command_approve_ru=0x7f0a001f;
        public static final int contact=0x7f0a0020;
        public static final int delete_approve_all=0x7f0a0021;
        public static final int delete_approve_restrict=0x7f0a0022;
        public static final int delete_record=0x7f0a0023;
        public static final int delete_restrict=0x7f0a0024;
        public static final int delete_sectgroup=0x7f0a0025;
        public static final int delete_section=0x7f0a0026;
        public static final int dialog_exec=0x7f0a0027;
        public static final int dialog_submit=0x7f0a0028;
        public static final int doc_newfile=0x7f0a0029;
        public static final int doc_showonlyselected=0x7f0a002a;
        public static final int error=0x7f0a002b;
        public static final int error_browser=0x7f0a002c;
        public static final int file_add_approve=0x7f0a002d;
        public static final int file_command_approve=0x7f0a002e;
        public static final int file_delete_approve=0x7f0a002f;
        public static final int file_delete_condition=0x7f0a0030;
        public static final int group_edit=0x7f0a0031;
        public static final int group_empty=0x7f0a0032;
        public static final int group_new=0x7f0a0033;
        public static final int hello_world=0x7f0a0034;
        public static final int iconEdit0=0x7f0a0035;
        public static final int iconEdit1=0x7f0a0036;
        public static final int iconEdit2=0x7f0a0037;
        public static final int iconEdit3=0x7f0a0038;
        public static final int initial_error=0x7f0a0039;
        public static final int left=0x7f0a003a;
        public static final int left_and_right=0x7f0a003b;
        public static final int licenses=0x7f0a003c;
        public static final int link_additem2=0x7f0a003d;
        public static final int link_additem3=0x7f0a003e;
        public static final int link_additem4=0x7f0a003f;
        public static final int link_additem5=0x7f0a0040;
        public static final int link_additem6=0x7f0a0041;
        public static final int link_additem7=0x7f0a0042;
        public static final int link_additeml=0x7f0a0043;
        public static final int link_close_confirm=0x7f0a0044;
        public static final int link_history=0x7f0a0045;
        public static final int link_load_error=0x7f0a0046;
        public static final int link_slidingmenu=0x7f0a0047;
        public static final int linkedit_cancel=0x7f0a0048;
        public static final int linkedit_create=0x7f0a0049;
        public static final int linkedit_delete=0x7f0a004a;
        public static final int linkedit_deleted=0x7f0a004b;
        public static final int linkedit_edition=0x7f0a004c;
        public static final int linkedit_longclick=0x7f0a004d;
        public static final int linkedit_save=0x7f0a004e;
        public static final int linkedit_selecturl=0x7f0a004f;
        public static final int linkedit_setdescr=0x7f0a0050;
        public static final int linkedit_setname=0x7f0a0051;
        public static final int linkedit_setsaving=0x7f0a0052;
        public static final int linkedit_url=0x7f0a0053;
        public static final int menu_document=0x7f0a0054;
        public static final int menu_settings=0x7f0a0055;
        public static final int menu_social=0x7f0a0056;
        public static final int message_error_group_create=0x7f0a0057;
        public static final int message_error_section_create=0x7f0a0058;
        public static final int message_noaudiolink=0x7f0a0059;
        public static final int message_noweblink=0x7f0a005a;
        public static final int no=0x7f0a005b;
        public static final int noconnection=0x7f0a005c;
        public static final int ok=0x7f0a005d;
        public static final int operation_unknown=0x7f0a005e;
        public static final int path_saving=0x7f0a005f;
        public static final int properties=0x7f0a0060;
        public static final int que_app_exit=0x7f0a0061;
        public static final int record_imposible=0x7f0a0062;
        public static final int right=0x7f0a0063;
        public static final int section_Title=0x7f0a0064;
        public static final int section_create=0x7f0a0065;
        public static final int section_edit=0x7f0a0066;
        public static final int section_selected=0x7f0a0067;
        public static final int section_selected_ingroup=0x7f0a0068;
        public static final int set_name=0x7f0a0069;
        public static final int soft_about=0x7f0a006a;
        public static final int soft_all=0x7f0a006b;
        public static final int soft_cam=0x7f0a006c;
        public static final int soft_cam1=0x7f0a006d;
        public static final int soft_dataview=0x7f0a006e;
        public static final int soft_day=0x7f0a006f;
        public static final int soft_day1=0x7f0a0070;
        public static final int soft_description=0x7f0a0071;
        public static final int soft_dict=0x7f0a0072;
        public static final int soft_dict1=0x7f0a0073;
        public static final int soft_player=0x7f0a0074;
        public static final int soft_player1=0x7f0a0075;
        public static final int title_activity_abccollect_viewer=0x7f0a0076;
        public static final int title_activity_abccollection_viewer=0x7f0a0077;
        public static final int title_activity_abcdoc_list=0x7f0a0078;
        public static final int title_activity_abcgroup_viewer=0x7f0a0079;
        public static final int title_activity_abclink_show=0x7f0a007a;
        public static final int title_activity_doc_command=0x7f0a007b;
        public static final int title_activity_doc_image=0x7f0a007c;
        public static final int title_activity_external_storage=0x7f0a007d;
        public static final int title_activity_initial=0x7f0a007e;
        public static final int title_activity_main=0x7f0a007f;
        public static final int title_activity_test_simple=0x7f0a0080;
        public static final int title_activity_trdmain=0x7f0a0081;
        public static final int title_activity_web=0x7f0a0082;
        public static final int title_activity_widget_main=0x7f0a0083;
        public static final int title_item_detail=0x7f0a0084;
        public static final int title_item_list=0x7f0a0085;
        public static final int widget_install_info=0x7f0a0086;
        public static final int widget_linkset_cancel=0x7f0a0087;
        public static final int widget_linkset_load=0x7f0a0088;
        public static final int widget_linkset_nodbdata=0x7f0a0089;
        public static final int widget_linkset_noinfo=0x7f0a008a;
        public static final int widget_tempor_update=0x7f0a008b;
        public static final int yes=0x7f0a008c;
    };
    public static final class menu {
        public static final int abccollection_viewer=0x7f0c0000;
        public static final int abcdoc=0x7f0c0001;
        public static final int abcdoc_list=0x7f0c0002;
        public static final int abclink_show=0x7f0c0003;
        public static final int doc_command=0x7f0c0004;
        public static final int global=0x7f0c0005;
        public static final int main=0x7f0c0006;
        public static final int menu_tradingmain=0x7f0c0007;
        public static final int test_simple=0x7f0c0008;
        public static final int web=0x7f0c0009;
        public static final int widget_main=0x7f0c000a;
    };
    public static final class layout {
        public static final int activity_initial=0x7f030000;
        public static final int albom_edit=0x7f030001;
        public static final int collectionlist=0x7f030002;
        public static final int content_frame=0x7f030003;
        public static final int docimage=0x7f030004;
        public static final int doclist=0x7f030005;
        public static final int link_fulledit=0x7f030006;
        public static final int link_show_activity=0x7f030007;
        public static final int link_show_edit=0x7f030008;
        public static final int link_webedit_activity=0x7f030009;
        public static final int linkedit_tablo=0x7f03000a;
        public static final int list=0x7f03000b;
        public static final int mainmenu_list=0x7f03000c;
        public static final int menu_frame=0x7f03000d;
        public static final int menu_frame_two=0x7f03000e;
        public static final int responsive_content_frame=0x7f03000f;
        public static final int row=0x7f030010;
        public static final int sherlock_spinner_dropdown_item=0x7f030011;
        public static final int sherlock_spinner_item=0x7f030012;
        public static final int slidingmenumain=0x7f030013;
        public static final int sol_doclink=0x7f030014;
        public static final int sol_listentry=0x7f030015;
        public static final int sol_listsection=0x7f030016;
        public static final int view_doclink=0x7f030017;
        public static final int view_doclist=0x7f030018;
        public static final int view_doctitle=0x7f030019;
        public static final int view_listentry=0x7f03001a;
        public static final int view_sectlist=0x7f03001b;
        public static final int widget_layout=0x7f03001c;
        public static final int widget_link_item=0x7f03001d;
        public static final int widget_link_list=0x7f03001e;
        public static final int widget_viewer_activity=0x7f03001f;
        public static final int yesno_dialog=0x7f030020;
        public static final int yesnodel_dialog=0x7f030021;
    };
    public static final class integer {
        public static final int num_cols=0x7f090000;
        public static final int num_rows_norm=0x7f090001;
    };
    public static final class id {
        public static final int WidgetComment=0x7f070086;
        public static final int WidgetTitle=0x7f070083;
        public static final int abclink1=0x7f07005e;
        public static final int abclink10=0x7f070079;
        public static final int abclink11=0x7f07007c;
        public static final int abclink12=0x7f07007f;
        public static final int abclink2=0x7f070061;
        public static final int abclink3=0x7f070064;
        public static final int abclink4=0x7f070067;
        public static final int abclink5=0x7f07006a;
        public static final int abclink6=0x7f07006d;
        public static final int abclink7=0x7f070070;
        public static final int abclink8=0x7f070073;
        public static final int abclink9=0x7f070076;
        public static final int action_settings=0x7f070094;
        public static final int adViewViewerWeb=0x7f070023;
        public static final int adviewbar=0x7f070032;
        public static final int barLinkDataEdit=0x7f070036;
        public static final int barLinkInfo=0x7f07003e;
        public static final int barWebNavigation=0x7f070029;
        public static final int btnCmdCamera=0x7f070091;
        public static final int btnCmdCancel=0x7f07008a;
        public static final int btnCmdDelete=0x7f070093;
        public static final int btnCmdIcon=0x7f070092;
        public static final int btnCmdOk=0x7f07008b;
        public static final int btnCollectionUpdate=0x7f070017;
        public static final int btnDocAdd=0x7f07001c;
        public static final int btnDocSave=0x7f070009;
        public static final int btnForts=0x7f07004b;
        public static final int btnGoNext=0x7f070026;
        public static final int btnGoPrev=0x7f070025;
        public static final int btnLinkCancel=0x7f070045;
        public static final int btnLinkCancel1=0x7f070040;
        public static final int btnLinkGo=0x7f070058;
        public static final int btnLinkNew=0x7f070046;
        public static final int btnLinkNew1=0x7f070041;
        public static final int btnLinkPlay=0x7f070027;
        public static final int btnLinkSave=0x7f070021;
        public static final int btnLinkSave1=0x7f07003f;
        public static final int btnMicex=0x7f07004c;
        public static final int btnStarFilter=0x7f07005b;
        public static final int btnWebBack=0x7f07002d;
        public static final int btnWebCancel=0x7f070042;
        public static final int btnWebNext=0x7f07002e;
        public static final int btnWebRefresh=0x7f070030;
        public static final int btnWebSelect=0x7f070043;
        public static final int btnWebStop=0x7f07002f;
        public static final int btnbar=0x7f07001d;
        public static final int cellImage1=0x7f07005f;
        public static final int cellImage10=0x7f07007a;
        public static final int cellImage11=0x7f07007d;
        public static final int cellImage12=0x7f070080;
        public static final int cellImage2=0x7f070062;
        public static final int cellImage3=0x7f070065;
        public static final int cellImage4=0x7f070068;
        public static final int cellImage5=0x7f07006b;
        public static final int cellImage6=0x7f07006e;
        public static final int cellImage7=0x7f070071;
        public static final int cellImage8=0x7f070074;
        public static final int cellImage9=0x7f070077;
        public static final int cellTitul1=0x7f070060;
        public static final int cellTitul10=0x7f07007b;
        public static final int cellTitul11=0x7f07007e;
        public static final int cellTitul12=0x7f070081;
        public static final int cellTitul2=0x7f070063;
        public static final int cellTitul3=0x7f070066;
        public static final int cellTitul4=0x7f070069;
        public static final int cellTitul5=0x7f07006c;
        public static final int cellTitul6=0x7f07006f;
        public static final int cellTitul7=0x7f070072;
        public static final int cellTitul8=0x7f070075;
        public static final int cellTitul9=0x7f070078;
        public static final int cmdBody=0x7f07008c;
        public static final int cmdFooter=0x7f070089;
        public static final int content_frame=0x7f070018;
        public static final int edCmdDescr=0x7f07008f;
        public static final int edCmdName=0x7f07008e;
        public static final int edDateCreate=0x7f070010;
        public static final int edDocActual=0x7f070012;
        public static final int edDocDescr=0x7f07000a;
        public static final int edDocName=0x7f070008;
        public static final int edDocNumber=0x7f07000f;
        public static final int edDocStar=0x7f07005a;
        public static final int edLinkDescr=0x7f07001f;
        public static final int edLinkDescr1=0x7f07003b;
        public static final int edLinkName=0x7f07001e;
        public static final int edLinkName1=0x7f070038;
        public static final int edLinkStar=0x7f070020;
        public static final int edLinkStar1=0x7f070039;
        public static final int edLinkUrl1=0x7f07003d;
        public static final int edWebAddress=0x7f070044;
        public static final int fullscreen=0x7f070003;
        public static final int iconViewLink=0x7f070034;
        public static final int imageImporatnt=0x7f070005;
        public static final int imageViewL=0x7f07002b;
        public static final int imageViewR=0x7f07002c;
        public static final int imgABCMain=0x7f07004a;
        public static final int imgABCViewer=0x7f070049;
        public static final int imgCollectionTitle=0x7f070015;
        public static final int imgDocGroup=0x7f07001a;
        public static final int imgSelectFlag=0x7f070011;
        public static final int item_row_icon=0x7f070053;
        public static final int layDocTop=0x7f070007;
        public static final int layImagesTop=0x7f070048;
        public static final int layLinkNavigator=0x7f070033;
        public static final int layNavigator=0x7f070024;
        public static final int layViewTop=0x7f070047;
        public static final int layoutWdg=0x7f07005c;
        public static final int lblLinkDescr=0x7f07003a;
        public static final int lblLinkName=0x7f070037;
        public static final int lblLinkUrl=0x7f07003c;
        public static final int lblStatus=0x7f070028;
        public static final int left=0x7f070000;
        public static final int link_additem2=0x7f070098;
        public static final int link_additem3=0x7f070099;
        public static final int link_additem4=0x7f07009a;
        public static final int link_additem5=0x7f07009b;
        public static final int link_additem6=0x7f07009c;
        public static final int link_additem7=0x7f07009d;
        public static final int link_additeml=0x7f070097;
        public static final int listLayout01=0x7f07004d;
        public static final int list_item_entry_summary=0x7f070055;
        public static final int list_item_entry_title=0x7f070054;
        public static final int list_item_section_text=0x7f070057;
        public static final int margin=0x7f070002;
        public static final int menuPersonaItem=0x7f070096;
        public static final int menuStockItem=0x7f070095;
        public static final int menu_frame=0x7f07004e;
        public static final int menu_frame_two=0x7f07004f;
        public static final int news_img=0x7f070087;
        public static final int progressbar=0x7f07002a;
        public static final int right=0x7f070001;
        public static final int row_icon=0x7f070050;
        public static final int row_title=0x7f070051;
        public static final int section_row_icon=0x7f070056;
        public static final int selected_view=0x7f070004;
        public static final int slidingmenumain=0x7f070052;
        public static final int tableLink=0x7f07005d;
        public static final int tabloLinkEdit=0x7f070035;
        public static final int textCmdDescr=0x7f070090;
        public static final int textCollectionTitle=0x7f070016;
        public static final int textDocFileLink=0x7f070013;
        public static final int textDocListTitle=0x7f070059;
        public static final int textMenuTitle=0x7f07001b;
        public static final int textTitul=0x7f070088;
        public static final int textView1=0x7f07000b;
        public static final int textView2=0x7f07000c;
        public static final int textView3=0x7f07000d;
        public static final int textView4=0x7f07000e;
        public static final int textWidgetView=0x7f070006;
        public static final int titleLayout=0x7f070082;
        public static final int topCommandGroup=0x7f070014;
        public static final int txtCmdTitle=0x7f07008d;
        public static final int veiwFileLink=0x7f070022;
        public static final int veiwImageLink=0x7f070019;
        public static final int webkit=0x7f070031;
        public static final int widgetAbcGo=0x7f070085;
        public static final int widgetIconUpdate=0x7f070084;
    };
    public static final class drawable {
        public static final int abc_background_small=0x7f020000;
        public static final int abc_tradingradar=0x7f020001;
        public static final int albom_small=0x7f020002;
        public static final int android_icon_small=0x7f020003;
        public static final int arrowgray_down_small=0x7f020004;
        public static final int arrowgray_left_small=0x7f020005;
        public static final int arrowgray_refresh_small=0x7f020006;
        public static final int arrowgray_right_small=0x7f020007;
        public static final int arrowgrayleft=0x7f020008;
        public static final int arrowgrayright=0x7f020009;
        public static final int arrowrefresh_small=0x7f02000a;
        public static final int background_blue=0x7f02000b;
        public static final int bear_bull=0x7f02000c;
        public static final int bear_bull3_small=0x7f02000d;
        public static final int bear_bull_small=0x7f02000e;
        public static final int bg0=0x7f02000f;
        public static final int bg1=0x7f020010;
        public static final int bg2=0x7f020011;
        public static final int bg3=0x7f020012;
        public static final int bg4=0x7f020013;
        public static final int bg5=0x7f020014;
        public static final int bg_blackwight=0x7f020015;
        public static final int bg_collection=0x7f020016;
        public static final int bg_docview=0x7f020017;
        public static final int blue_chips=0x7f020018;
        public static final int blue_gradient=0x7f020019;
        public static final int book3=0x7f02001a;
        public static final int brain_small=0x7f02001b;
        public static final int btnforts=0x7f02001c;
        public static final int btnmicex=0x7f02001d;
        public static final int button_disabled=0x7f02001e;
        public static final int button_enabled=0x7f02001f;
        public static final int button_focused=0x7f020020;
        public static final int button_gradient=0x7f020021;
        public static final int button_mystyle=0x7f020022;
        public static final int button_normal=0x7f020023;
        public static final int button_pressed=0x7f020024;
        public static final int calenda_small=0x7f020025;
        public static final int calendar2=0x7f020026;
        public static final int calendar2a=0x7f020027;
        public static final int camera=0x7f020028;
        public static final int cancelgray_small=0x7f020029;
        public static final int cancelred_small=0x7f02002a;
        public static final int chart3=0x7f02002b;
        public static final int chart5=0x7f02002c;
        public static final int chart6=0x7f02002d;
        public static final int chart_bar_arrow=0x7f02002e;
        public static final int chart_bar_screen=0x7f02002f;
        public static final int chart_candle3=0x7f020030;
        public static final int chart_file_small=0x7f020031;
        public static final int chart_gold_small=0x7f020032;
        public static final int chart_nyse=0x7f020033;
        public static final int checked24=0x7f020034;
        public static final int checkgraym_small=0x7f020035;
        public static final int clock24h=0x7f020036;
        public static final int collection_refresh_small=0x7f020037;
        public static final int compass_small=0x7f020038;
        public static final int copy_icon=0x7f020039;
        public static final int custom_btn_black_pearl=0x7f02003a;
        public static final int custom_list_item_bg=0x7f02003b;
        public static final int custom_list_item_divider=0x7f02003c;
        public static final int custom_list_section_header=0x7f02003d;
        public static final int delete=0x7f02003e;
        public static final int dictophone2=0x7f02003f;
        public static final int docfile_small=0x7f020040;
        public static final int docset=0x7f020041;
        public static final int doctext_small=0x7f020042;
        public static final int document_small=0x7f020043;
        public static final int edit_cancel_icon=0x7f020044;
        public static final int edit_ok_icon=0x7f020045;
        public static final int expert_small=0x7f020046;
        public static final int file00=0x7f020047;
        public static final int file5=0x7f020048;
        public static final int file_men=0x7f020049;
        public static final int filebox1=0x7f02004a;
        public static final int filestar1=0x7f02004b;
        public static final int filestar_small=0x7f02004c;
        public static final int finamru=0x7f02004d;
        public static final int flagman_gray_small=0x7f02004e;
        public static final int flagman_red_small=0x7f02004f;
        public static final int forex0_small=0x7f020050;
        public static final int forum_small=0x7f020051;
        public static final int gallery2_theme_small=0x7f020052;
        public static final int gazprom=0x7f020053;
        public static final int gazprom2=0x7f020054;
        public static final int gear_men_small=0x7f020055;
        public static final int ic_launcher=0x7f020056;
        public static final int icon_background=0x7f020057;
        public static final int icon_shadow=0x7f020058;
        public static final int imageset=0x7f020059;
        public static final int img_list_seperator=0x7f02005a;
        public static final int img_list_seperator2=0x7f02005b;
        public static final int important=0x7f02005c;
        public static final int integra_icon96=0x7f02005d;
        public static final int integral0_small=0x7f02005e;
        public static final int layout_gradient=0x7f02005f;
        public static final int lsestock=0x7f020060;
        public static final int marlamov=0x7f020061;
        public static final int men_on_arrow=0x7f020062;
        public static final int men_percent=0x7f020063;
        public static final int mfdru=0x7f020064;
        public static final int micex_news=0x7f020065;
        public static final int micex_small=0x7f020066;
        public static final int money_forex1_small=0x7f020067;
        public static final int money_forex_cube=0x7f020068;
        public static final int moneycube=0x7f020069;
        public static final int nasdaq=0x7f02006a;
        public static final int newdoc=0x7f02006b;
        public static final int news5=0x7f02006c;
        public static final int newspaper=0x7f02006d;
        public static final int newsreader=0x7f02006e;
        public static final int notepad_pazzle_small=0x7f02006f;
        public static final int notepad_small=0x7f020070;
        public static final int oil_stock=0x7f020071;
        public static final int pazzle_colors_small=0x7f020072;
        public static final int pazzle_one_plus=0x7f020073;
        public static final int pazzle_small=0x7f020074;
        public static final int pazzle_solution_small=0x7f020075;
        public static final int pennystock=0x7f020076;
        public static final int persona_small=0x7f020077;
        public static final int quotespy=0x7f020078;
        public static final int rbcru=0x7f020079;
        public static final int reader0=0x7f02007a;
        public static final int robot=0x7f02007b;
        public static final int save_small=0x7f02007c;
        public static final int sber=0x7f02007d;
        public static final int sberbank2=0x7f02007e;
        public static final int seach=0x7f02007f;
        public static final int setting3=0x7f020080;
        public static final int setting4=0x7f020081;
        public static final int shadow=0x7f020082;
        public static final int shadowright=0x7f020083;
        public static final int signal_small=0x7f020084;
        public static final int social1=0x7f020085;
        public static final int solution_lomo_small=0x7f020086;
        public static final int sound_frame_small=0x7f020087;
        public static final int soundmen_small=0x7f020088;
        public static final int soundwave2a_small=0x7f020089;
        public static final int stargold_wsmall=0x7f02008a;
        public static final int stargray_wsmall=0x7f02008b;
        public static final int starred=0x7f02008c;
        public static final int starselector=0x7f02008d;
        public static final int stock_chart=0x7f02008e;
        public static final int stock_globe_small=0x7f02008f;
        public static final int stock_news_small=0x7f020090;
        public static final int tab_stock=0x7f020091;
        public static final int trading_icon=0x7f020092;
        public static final int trading_inforadar=0x7f020093;
        public static final int tradingworld_icon=0x7f020094;
        public static final int traiding_small=0x7f020095;
        public static final int video_small=0x7f020096;
        public static final int view_glob_small=0x7f020097;
        public static final int watch1=0x7f020098;
        public static final int weba=0x7f020099;
        public static final int webmen=0x7f02009a;
        public static final int widget2=0x7f02009b;
        public static final int world_puzzle=0x7f02009c;
        public static final int yinyang_small=0x7f02009d;
        public static final int zerich=0x7f02009e;
    };
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int dropdownListPreferredItemHeight=0x7f080002;
        public static final int linkTitleSize=0x7f080003;
        public static final int list_padding=0x7f080004;
        public static final int navigation_drawer_width=0x7f080005;
        public static final int shadow_width=0x7f080006;
        public static final int sizeBannerLargeHeight=0x7f080007;
        public static final int sizeBannerLargeWidth=0x7f080008;
        public static final int sizeButtonLargeHeight=0x7f080009;
        public static final int sizeButtonLargeMargin=0x7f08000a;
        public static final int sizeButtonLargeWidth=0x7f08000b;
        public static final int sizeButtonMiddleHeight=0x7f08000c;
        public static final int sizeButtonMiddleWidth=0x7f08000d;
        public static final int sizeDescriptionTextNormal=0x7f08000e;
        public static final int sizeItemTextNormal=0x7f08000f;
        public static final int sizeLinkDescrTextNormal=0x7f080010;
        public static final int sizeLinkTextNormal=0x7f080011;
        public static final int sizeLinkTextSmall=0x7f080012;
        public static final int sizeSectionTextLarge=0x7f080013;
        public static final int sizeSectionTextNormal=0x7f080014;
        public static final int slidingmenu_offset=0x7f080015;
        public static final int widget_heightAlbom=0x7f080016;
        public static final int widget_heightPort=0x7f080017;
        public static final int widget_linkitem_Xheight=0x7f080018;
        public static final int widget_linkitem_Xpadding=0x7f080019;
        public static final int widget_linkitem_Xwidth=0x7f08001a;
        public static final int widget_linkitem_height=0x7f08001b;
        public static final int widget_linkitem_heightA=0x7f08001c;
        public static final int widget_linkitem_marginTop=0x7f08001d;
        public static final int widget_linkitem_marginTopA=0x7f08001e;
        public static final int widget_linkitem_padding=0x7f08001f;
        public static final int widget_linkitem_paddingA=0x7f080020;
        public static final int widget_linkitem_textsize=0x7f080021;
        public static final int widget_linkitem_titultop=0x7f080022;
        public static final int widget_linkitem_toppadding=0x7f080023;
        public static final int widget_linkitem_width=0x7f080024;
        public static final int widget_linkitem_widthA=0x7f080025;
        public static final int widget_minHeight=0x7f080026;
        public static final int widget_minResizeHeight=0x7f080027;
        public static final int widget_minResizeWidth=0x7f080028;
        public static final int widget_minWidth=0x7f080029;
        public static final int widget_minheightAlbom=0x7f08002a;
        public static final int widget_minheightPort=0x7f08002b;
        public static final int widget_minwidthAlbom=0x7f08002c;
        public static final int widget_minwidthPort=0x7f08002d;
        public static final int widget_widthAlbom=0x7f08002e;
        public static final int widget_widthPort=0x7f08002f;
    };
    public static final class color {
        /**  colors 
         */
        public static final int Transparent=0x7f060000;
        public static final int ab_bg_black=0x7f060001;
        public static final int abs__background_holo_dark=0x7f060002;
        public static final int abs__background_holo_light=0x7f060003;
        public static final int abs__bright_foreground_disabled_holo_dark=0x7f060004;
        public static final int abs__bright_foreground_disabled_holo_light=0x7f060005;
        public static final int abs__bright_foreground_holo_dark=0x7f060006;
        public static final int abs__bright_foreground_holo_light=0x7f060007;
        public static final int black=0x7f060008;
        public static final int blue=0x7f060009;
        public static final int cyan=0x7f06000a;
        public static final int gray=0x7f06000b;
        public static final int gray_dark=0x7f06000c;
        public static final int green=0x7f06000d;
        public static final int light_blue=0x7f06000e;
        public static final int red=0x7f06000f;
        public static final int textColorPrimary=0x7f060010;
        public static final int textColorPrimaryDisableOnly=0x7f060011;
        public static final int white=0x7f060012;
        public static final int widgetNameColor=0x7f060013;
        public static final int widgetTitleColor=0x7f060014;
        public static final int yellow=0x7f060015;
    };
    public static final class attr {
        public static final int behindOffset=0x7f010009;
        public static final int behindScrollScale=0x7f01000b;
        public static final int behindWidth=0x7f01000a;
        public static final int dropdownListPreferredItemHeight=0x7f010000;
        public static final int fadeDegree=0x7f010011;
        public static final int fadeEnabled=0x7f010010;
        public static final int mode=0x7f010006;
        public static final int selectorDrawable=0x7f010013;
        public static final int selectorEnabled=0x7f010012;
        public static final int shadowDrawable=0x7f01000e;
        public static final int shadowWidth=0x7f01000f;
        public static final int spinnerDropDownItemStyle=0x7f010001;
        public static final int spinnerItemStyle=0x7f010002;
        public static final int textColorPrimary=0x7f010003;
        public static final int textColorPrimaryDisableOnly=0x7f010004;
        public static final int textColorPrimaryInverse=0x7f010005;
        public static final int touchModeAbove=0x7f01000c;
        public static final int touchModeBehind=0x7f01000d;
        public static final int viewAbove=0x7f010007;
        public static final int viewBehind=0x7f010008;
    };
    public static final class array {
        public static final int doclink_create_operations=0x7f050000;
        public static final int doclink_edit_icon=0x7f050001;
        public static final int doclink_edit_operations=0x7f050002;
        public static final int docmenu_create_operations=0x7f050003;
        public static final int file_mainoperations=0x7f050004;
        public static final int sectgroup_operations=0x7f050005;
    };
}
