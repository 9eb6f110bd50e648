/*
 * Lists style and theme resource IDs, type 0x0a under package 0x7f. They are for places where
 * Android takes a style ID, such as Activity.setTheme, a Dialog theme argument or
 * TextView.setTextAppearance. The 58 fields cover entries 0x00 to 0x39; names are sorted but
 * values follow resource order. Being static final, the values are copied into callers.
 */
package com.taltatia.guangda;

public final class R$style {
    public static final int ActivityFinish = 0x7f0a0037;
    public static final int ActivityNo = 0x7f0a0038;
    public static final int AnimationActivity = 0x7f0a0036;
    public static final int AnimationPreview = 0x7f0a0034;
    /**
     * AppBaseTheme is entry 0x00 and AppTheme is 0x01, the first two styles.
     */
    public static final int AppBaseTheme = 0x7f0a0000;
    /**  Application theme.
        All customizations that are NOT specific to a particular API-level can go here.  */
    public static final int AppTheme = 0x7f0a0001;
    public static final int CustomTheme = 0x7f0a002f;
    /**
     * The FontStyle IDs lie between 0x02 and 0x26, apart from the title-bar pair at 0x31 and 0x32.
     * Spellings such as Midddle, Whilte and Biger are part of the names and must be used as shown.
     */
    public static final int FontStyleBaseColorBoldMidddle = 0x7f0a0018;
    public static final int FontStyleBoldBaseBigBig = 0x7f0a0020;
    public static final int FontStyleBoldBlackBig = 0x7f0a0013;
    public static final int FontStyleBoldBlackMiddle = 0x7f0a0012;
    public static final int FontStyleBoldGrayBig = 0x7f0a0005;
    public static final int FontStyleBoldRedBiger = 0x7f0a0024;
    public static final int FontStyleBoldRedHuge = 0x7f0a0025;
    public static final int FontStyleBoldWhilteBig = 0x7f0a001c;
    public static final int FontStyleBoldWhiteBigBig = 0x7f0a0021;
    public static final int FontStyleNormalBlackBig = 0x7f0a0010;
    public static final int FontStyleNormalBlackBiger = 0x7f0a0011;
    public static final int FontStyleNormalBlackLarger = 0x7f0a0014;
    public static final int FontStyleNormalBlackMiddle = 0x7f0a000f;
    public static final int FontStyleNormalBlackSmall = 0x7f0a000e;
    public static final int FontStyleNormalBlackerBig = 0x7f0a0015;
    public static final int FontStyleNormalGrayBig = 0x7f0a0004;
    public static final int FontStyleNormalGrayBiger = 0x7f0a0006;
    public static final int FontStyleNormalGrayMiddle = 0x7f0a0003;
    public static final int FontStyleNormalGraySmall = 0x7f0a0002;
    public static final int FontStyleNormalGrayerBig = 0x7f0a0009;
    public static final int FontStyleNormalGrayerBiger = 0x7f0a000c;
    public static final int FontStyleNormalGrayerHuge = 0x7f0a000d;
    public static final int FontStyleNormalGrayerMiddle = 0x7f0a0008;
    public static final int FontStyleNormalGrayerPlay = 0x7f0a000a;
    public static final int FontStyleNormalGrayerSmall = 0x7f0a0007;
    public static final int FontStyleNormalRedBiger = 0x7f0a0023;
    public static final int FontStyleNormalRedHuge = 0x7f0a0026;
    public static final int FontStyleNormalWhilteBig = 0x7f0a001d;
    public static final int FontStyleNormalWhilteBiger = 0x7f0a001e;
    public static final int FontStyleNormalWhilteBigerNormal = 0x7f0a001f;
    public static final int FontStyleNormalWhilteHugeNormal = 0x7f0a0022;
    public static final int FontStyleNormalWhilteMiddle = 0x7f0a001b;
    public static final int FontStyleNormalWhilteSmall = 0x7f0a001a;
    public static final int FontStyleNormalWhilteSmaller = 0x7f0a0019;
    public static final int FontStyleNormalWhitePlay = 0x7f0a000b;
    public static final int FontStyleTitleBarTextBig = 0x7f0a0031;
    public static final int FontStyleTitleBarTextMiddle = 0x7f0a0032;
    public static final int FontStyleTitleBaseMidddle = 0x7f0a0017;
    public static final int FontStyleTitleBaseSmall = 0x7f0a0016;
    public static final int ListViewStyle = 0x7f0a0033;
    /**
     * PopwinStyle holds 0x39, the highest style entry, which gives 58 entries counting from 0x00.
     */
    public static final int PopwinStyle = 0x7f0a0039;
    /**
     * Toast is a style ID (0x35), separate from the dfhe_toast layout ID.
     */
    public static final int Toast = 0x7f0a0035;
    public static final int Transparent = 0x7f0a0030;
    /**
     * dialog (0x28), tip_dialog (0x27) and trandialog (0x29) are styles. The layout class's
     * tip_dialog carries type 0x03, so the two IDs are not interchangeable.
     */
    public static final int dialog = 0x7f0a0028;
    /**
     * The margin and padding styles occupy 0x2a to 0x2e.
     */
    public static final int marginLeftRight = 0x7f0a002b;
    public static final int marginTopBottom = 0x7f0a002a;
    public static final int marginTopBottom2 = 0x7f0a002c;
    public static final int paddingTopBottom2 = 0x7f0a002d;
    public static final int paddingTopBottom3 = 0x7f0a002e;
    public static final int tip_dialog = 0x7f0a0027;
    public static final int trandialog = 0x7f0a0029;
}
