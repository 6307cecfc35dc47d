package com.youth.picker;

public final class R {

  private R() {
  }

  public static final class style {

    public static final int AnimBottom = 0x7f110004;

    private style() {
    }
  }

  public static final class string {

    public static final int text_no_song = 0x7f10021d;

    private string() {
    }
  }

  public static final class layout {

    public static final int data_textview = 0x7f0c00c4;

    public static final int picker_view = 0x7f0c01c2;

    private layout() {
    }
  }

  public static final class id {

    public static final int data_text = 0x7f090096;
    public static final int empty_data_hints = 0x7f0900ad;
    public static final int groupSelect = 0x7f090125;

    public static final int mTextFirst = 0x7f090217;
    public static final int mTextFourth = 0x7f090218;
    public static final int mTextSecond = 0x7f090219;
    public static final int mTextThird = 0x7f09021a;

    public static final int pickerConfirm = 0x7f090250;
    public static final int pickerList = 0x7f090251;
    public static final int pickerTitleName = 0x7f090252;
    public static final int picker_list_empty_data = 0x7f090253;

    private id() {
    }
  }

  public static final class drawable {

    /**
     * Drawable ID: picker_close
     */
    public static final int picker_close = 0x7f080227;

    /**
     * Drawable ID: tab_indicator
     */
    public static final int tab_indicator = 0x7f080306;

    /**
     * Drawable ID: tab_indicator_selector
     */
    public static final int tab_indicator_selector = 0x7f080307;

    /**
     * Drawable ID: text_selecter
     */
    public static final int text_selecter = 0x7f080316;

    /**
     * Drawable ID: white_background
     */
    public static final int white_background = 0x7f08034b;

    private drawable() {
    }
  }

  public static final class color {

    public static final int picker_border_color = 0x7f06009b;

    public static final int picker_select_text_color = 0x7f06009c;

    public static final int picker_text_color = 0x7f06009d;

    public static final int picker_title_text_color = 0x7f06009e;

    private color() {
    }
  }

  public static final class anim {

    public static final int slide_in_from_bottom = 0x7f01003a;
    public static final int slide_out_to_bottom = 0x7f01003b;

    private anim() {
    }
  }
}
