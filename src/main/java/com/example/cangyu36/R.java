package com.example.cangyu36;

public final class R {
    public static final class color {
        public static final int qytransparent_background=0x7f060000;
        public static final int qyfont_black=0x7f060001;
        public static final int qyfontgrey_black=0x7f060002;
        public static final int qyfont_orange=0x7f060003;
        public static final int qyfont_white=0x7f060004;
        public static final int qyother=0x7f060005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int cy_alipay=0x7f020009;
        public static final int cy_back=0x7f02000a;
        public static final int cy_checkbox=0x7f02000b;
        public static final int cy_close=0x7f02000c;
        public static final int cy_credit=0x7f02000d;
        public static final int cy_deposit=0x7f02000e;
        public static final int cy_float_logo=0x7f02000f;
        public static final int cy_floatleft=0x7f020010;
        public static final int cy_floatleftr=0x7f020011;
        public static final int cy_floatlogo=0x7f020012;
        public static final int cy_floatright=0x7f020013;
        public static final int cy_floatrightr=0x7f020014;
        public static final int cy_fudian=0x7f020015;
        public static final int cy_kefur=0x7f020016;
        public static final int cy_kefut=0x7f020017;
        public static final int cy_libaor=0x7f020018;
        public static final int cy_libaot=0x7f020019;
        public static final int cy_login_up=0x7f02001a;
        public static final int cy_loginimg=0x7f02001b;
        public static final int cy_logintip=0x7f02001c;
        public static final int cy_ptb=0x7f02001d;
        public static final int cy_pya=0x7f02001e;
        public static final int cy_pyb=0x7f02001f;
        public static final int cy_pydialog_bg_bule=0x7f020020;
        public static final int cy_pydialog_bg_grey=0x7f020021;
        public static final int cy_pydialog_bg_white=0x7f020022;
        public static final int cy_pydialog_bt_bule=0x7f020023;
        public static final int cy_pydialog_bt_grey=0x7f020024;
        public static final int cy_tuijian=0x7f020025;
        public static final int cy_user=0x7f020026;
        public static final int cy_wechat=0x7f020027;
        public static final int cyblues_btn_style=0x7f020028;
        public static final int cydialog=0x7f020029;
        public static final int cyeditlogin=0x7f02002a;
        public static final int cyfloat_bg=0x7f02002b;
        public static final int cygraynessrect_gray=0x7f02002c;
        public static final int cygreenrect_codegray=0x7f02002d;
        public static final int cygreenrect_gray=0x7f02002e;
        public static final int cyloginb=0x7f02002f;
        public static final int cyorange_btn_style=0x7f020030;
        public static final int cyorangerect_gray=0x7f020031;
        public static final int cyrecharge_result_style=0x7f020032;
        public static final int cywhite_bg_buttom_more_count=0x7f020033;
        public static final int ic_launcher=0x7f02003e;
    }
    public static final class id {
        public static final int action_settings=0x7f0b00da;
        public static final int account=0x7f0b0004;
        public static final int info=0x7f0b0005;
        public static final int loginbt=0x7f0b0003;
        public static final int payamount=0x7f0b000a;
        public static final int initbt=0x7f0b0002;
        public static final int cesibt=0x7f0b0009;
        public static final int exitbt=0x7f0b0008;
        public static final int payyuan=0x7f0b0007;
        public static final int paybt=0x7f0b0006;
        public static final int float_view=0x7f0b0011;
        public static final int float_view_icon_imageView=0x7f0b0012;
        public static final int payli=0x7f0b0013;
        public static final int message=0x7f0b0016;
        public static final int dialog_cancel=0x7f0b001a;
        public static final int dialog_exit=0x7f0b001b;
        public static final int yes=0x7f0b0018;
        public static final int no=0x7f0b0017;
        public static final int qy_backiv=0x7f0b001c;
        public static final int qyflatpaymoney=0x7f0b001e;
        public static final int qyetsum=0x7f0b001f;
        public static final int payname=0x7f0b0015;
        public static final int payimage=0x7f0b0014;
        public static final int usernametv=0x7f0b001d;
        public static final int user_icon=0x7f0b0020;
        public static final int qy_userlist=0x7f0b002b;
        public static final int qy_edit_user=0x7f0b002a;
        public static final int user_pwd=0x7f0b002c;
        public static final int qy_edit_pwd=0x7f0b002d;
        public static final int qy_forgetpassword=0x7f0b002e;
        public static final int qy_login=0x7f0b002f;
        public static final int qy_phonerregister=0x7f0b0030;
        public static final int qy_userregister=0x7f0b0031;
        public static final int qycontent=0x7f0b0032;
        public static final int login_text=0x7f0b0033;
        public static final int btptb=0x7f0b0035;
        public static final int tvamount=0x7f0b0036;
        public static final int button_cancel=0x7f0b0034;
        public static final int qy_ivback=0x7f0b0037;
        public static final int qy_edit_phone=0x7f0b0038;
        public static final int qy_edit_code=0x7f0b0039;
        public static final int qy_btcode=0x7f0b003a;
        public static final int termsofservice=0x7f0b003b;
        public static final int qy_phoneregister=0x7f0b003c;
        public static final int qy_phonemsg=0x7f0b003d;
        public static final int poplist=0x7f0b003e;
        public static final int pop=0x7f0b0029;
        public static final int result=0x7f0b003f;
        public static final int resultbutton=0x7f0b0040;
        public static final int resultconfirm=0x7f0b0041;
        public static final int cardgrid=0x7f0b0024;
        public static final int rewardgrid=0x7f0b0022;
        public static final int qyactivity=0x7f0b0023;
        public static final int tvptamount=0x7f0b0021;
        public static final int linearl=0x7f0b0027;
        public static final int tviphone=0x7f0b0026;
        public static final int tvqq=0x7f0b0025;
        public static final int TextView=0x7f0b0028;
        public static final int iphoneback=0x7f0b0047;
        public static final int next_button_updata=0x7f0b0045;
        public static final int button_updata=0x7f0b0046;
        public static final int result_updata=0x7f0b0044;
        public static final int ivclose=0x7f0b0048;
        public static final int web_backbtn=0x7f0b0042;
        public static final int linear=0x7f0b0019;
        public static final int qy_usermsg=0x7f0b004e;
        public static final int qy_phonetv=0x7f0b004f;
        public static final int qy_editrg_user=0x7f0b004a;
        public static final int userr_icon=0x7f0b0049;
        public static final int qy_edit_rgpwd=0x7f0b004b;
        public static final int userr_pwd=0x7f0b004c;
        public static final int qy_userregiseter_bt=0x7f0b004d;
        public static final int ll_menu=0x7f0b000b;
        public static final int tv_account=0x7f0b000c;
        public static final int tv_kefu=0x7f0b000d;
        public static final int tv_libao=0x7f0b000e;
        public static final int tv_tuijian=0x7f0b000f;
        public static final int tv_fudian=0x7f0b0010;
        public static final int webview=0x7f0b0043;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int cy_amountitem=0x7f030001;
        public static final int cy_float_view=0x7f030002;
        public static final int cy_payitem=0x7f030003;
        public static final int cy_pydialog=0x7f030004;
        public static final int cyexitdialog=0x7f030005;
        public static final int cyflatpay=0x7f030006;
        public static final int cyflatpay_portrait=0x7f030007;
        public static final int cyitemcountlist=0x7f030008;
        public static final int cylogin_main=0x7f030009;
        public static final int cyloginbase=0x7f03000a;
        public static final int cylogindialog=0x7f03000b;
        public static final int cypay=0x7f03000c;
        public static final int cypay_portrait=0x7f03000d;
        public static final int cyphoneregister=0x7f03000e;
        public static final int cypopwindow=0x7f03000f;
        public static final int cyrecharge_result=0x7f030010;
        public static final int cyrechargewebview=0x7f030011;
        public static final int cyupdatedialog=0x7f030012;
        public static final int cyuserinfo=0x7f030013;
        public static final int cyuserregiseter=0x7f030014;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings=0x7f080002;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int qytx_Transparent=0x7f090002;
        public static final int qytx_MyDialog=0x7f090003;
        public static final int qytx_popwindow_anim_style=0x7f090004;
        public static final int CustomDialog=0x7f090005;
        public static final int PYDialog=0x7f090006;
    }
}
