package com.seltalio.dropdownview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int containerBackgroundColor = 2130968788;

    public static final int overlayColor = 2130969111;

    private attr() {}
  }

  public static final class color {
    public static final int colorPrimary = 2131099714;

    public static final int dDVColorPrimary = 2131099739;

    public static final int dDVTransparentGray = 2131099740;

    private color() {}
  }

  public static final class id {
    public static final int drop_down_container = 2131296456;

    public static final int drop_down_header = 2131296457;

    public static final int empty_drop_down_space = 2131296461;

    private id() {}
  }

  public static final class layout {
    public static final int view_ddv_drop_down = 2131493042;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131820577;

    private string() {}
  }

  public static final class styleable {
    public static final int[] DropDownView = new int[] {R.attr.containerBackgroundColor, R.attr.overlayColor};

    public static final int DropDownView_containerBackgroundColor = 0;

    public static final int DropDownView_overlayColor = 1;

    private styleable() {}
  }
}
