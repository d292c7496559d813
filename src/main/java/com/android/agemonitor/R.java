package com.android.agemonitor;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int farma=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int itembckg=0x7f020002;
        public static final int logo=0x7f020003;
        public static final int mnu=0x7f020004;
        public static final int vpn=0x7f020005;
    }
    public static final class id {
        public static final int bcancel=0x7f050015;
        public static final int bdelete=0x7f050016;
        public static final int bsave=0x7f050014;
        public static final int chlock=0x7f050012;
        public static final int chvpn=0x7f050011;
        public static final int edname=0x7f05000d;
        public static final int edurl=0x7f05000f;
        public static final int hint1=0x7f050008;
        public static final int imageView1=0x7f050005;
        public static final int imageView2=0x7f050006;
        public static final int imageView3=0x7f050007;
        public static final int imgViewLogo=0x7f050002;
        public static final int listView1=0x7f050009;
        public static final int relativeLayout1=0x7f050001;
        public static final int spprofile=0x7f05000b;
        public static final int textView1=0x7f05000c;
        public static final int textView2=0x7f050013;
        public static final int textView3=0x7f05000e;
        public static final int textView5=0x7f050010;
        public static final int textView7=0x7f05000a;
        public static final int txtViewDescription=0x7f050004;
        public static final int txtViewTitle=0x7f050003;
        public static final int webview=0x7f050000;
    }
    public static final class layout {
        public static final int browser=0x7f030000;
        public static final int items=0x7f030001;
        public static final int main=0x7f030002;
        public static final int profiles=0x7f030003;
    }
    public static final class string {
        public static final int activatevpn=0x7f040009;
        public static final int addprofile=0x7f040012;
        public static final int app_name=0x7f040000;
        public static final int btcancel=0x7f04000c;
        public static final int btdelete=0x7f04000d;
        public static final int btsave=0x7f04000b;
        public static final int delprofile=0x7f040013;
        public static final int editprofile=0x7f040002;
        public static final int exit=0x7f040003;
        public static final int exitfarm=0x7f040014;
        public static final int lockori=0x7f04000a;
        public static final int logo=0x7f040001;
        public static final int mnubutton=0x7f040015;
        public static final int nameurlnotempty=0x7f04000f;
        public static final int profiledeleted=0x7f04000e;
        public static final int profiledp=0x7f040010;
        public static final int profilename=0x7f040006;
        public static final int profilewassaved=0x7f040011;
        public static final int selectprofile=0x7f040005;
        public static final int serverurl=0x7f040007;
        public static final int touchedit=0x7f040004;
        public static final int vpn=0x7f040008;
    }
}
