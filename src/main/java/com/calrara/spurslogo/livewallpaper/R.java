package com.calrara.spurslogo.livewallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int frame00001=0x7f020000;
        public static final int frame00003=0x7f020001;
        public static final int frame00005=0x7f020002;
        public static final int frame00007=0x7f020003;
        public static final int frame00009=0x7f020004;
        public static final int frame00011=0x7f020005;
        public static final int frame00013=0x7f020006;
        public static final int frame00015=0x7f020007;
        public static final int frame00017=0x7f020008;
        public static final int ic_launcher_wallpaper=0x7f020009;
        public static final int push_icon=0x7f02000a;
        public static final int thumbnail=0x7f02000b;
    }
    public static final class id {
        public static final int imageView=0x7f060000;
        public static final int textView=0x7f060001;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int description=0x7f050002;
        public static final int text=0x7f050001;
    }
    public static final class xml {
        public static final int spurs=0x7f040000;
    }
}
