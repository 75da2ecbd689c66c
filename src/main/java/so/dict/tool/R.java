package so.dict.tool;

public final class R {
    public static final class array {
        public static final int dicts=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int mmexport1473945729422=0x7f020001;
        public static final int shadow_bg=0x7f020002;
        public static final int tool_bg=0x7f020003;
        public static final int view_bg=0x7f020004;
    }
    public static final class id {
        public static final int aboutBy=0x7f070013;
        public static final int aboutNew=0x7f07000f;
        public static final int aboutText=0x7f07000d;
        public static final int aboutThank=0x7f070011;
        public static final int aboutView1=0x7f07000e;
        public static final int aboutView2=0x7f070010;
        public static final int aboutView3=0x7f070012;
        public static final int dictName=0x7f070004;
        public static final int dictX=0x7f070003;
        public static final int help1=0x7f070008;
        public static final int help3=0x7f07000c;
        public static final int helpText=0x7f070006;
        public static final int helpView=0x7f070007;
        public static final int helpView1=0x7f070009;
        public static final int helpView2=0x7f07000b;
        public static final int helpX=0x7f07000a;
        public static final int layout_About=0x7f070000;
        public static final int layout_Help=0x7f070005;
        public static final int settingText=0x7f070001;
        public static final int settingView=0x7f070002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int dictX=0x7f040002;
        public static final int dict_name=0x7f040001;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
