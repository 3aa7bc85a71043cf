/*
 * Holds twenty-seven fixed int tables, all filled in the static initializer when the class is
 * first initialized, before any field can be read from outside. Every table lists its values in
 * ascending order, and several values recur across tables. Nothing in the class indexes or
 * searches them, so any reader that looks entries up by position depends on the exact order
 * written here.
 */
package app.res;

/**
 * Exposes only static tables and has no instance state.
 */
public final class AttrIds {
  /**
   * Each table's reference is final, but the array itself is not read-only: a write to an element
   * changes the one shared array for every other reader.
   */
  public static final int[] ThemeAttrs;

  public static final int[] ActivityAttrs;

  public static final int[] AlertAttrs;

  public static final int[] ButtonAttrs;

  public static final int[] CardAttrs;

  public static final int[] ChipAttrs;

  public static final int[] DialogAttrs;

  public static final int[] DrawerAttrs;

  public static final int[] FontAttrs;

  public static final int[] ListAttrs;

  public static final int[] MenuAttrs;

  public static final int[] PopupAttrs;

  public static final int[] RatingAttrs;

  public static final int[] RecyclerAttrs;

  public static final int[] SearchAttrs;

  public static final int[] SliderAttrs;

  public static final int[] SwitchAttrs;

  public static final int[] TabAttrs;

  public static final int[] TextAttrs;

  public static final int[] ToolbarAttrs;

  public static final int[] ViewAttrs;

  public static final int[] WidgetAttrs;

  public static final int[] WindowAttrs;

  public static final int[] CoordinatorAttrs;

  public static final int[] ProgressAttrs;

  public static final int[] StepperAttrs;

  public static final int[] PaddingAttrs;

  static {
    // 29 entries, so valid indices run 0 to 28. Inserting a value shifts every later entry; for
    // example, one added before 2130968907 would move it from index 3 to 4.
    ThemeAttrs = new int[] {
      2130968652, 2130968659, 2130968660, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968954, 
        2130968976, 2130968977, 2130969012, 2130969147, 2130969155, 2130969161, 2130969162, 2130969166, 2130969186, 2130969209, 
        2130969351, 2130969512, 2130969568, 2130969577, 2130969578, 2130970257, 2130970261, 2130970402, 2130970416
    };
    // One-element table; index 0 is the only valid position.
    ActivityAttrs = new int[] { 16842931 };
    AlertAttrs = new int[] { 16843071 };
    // Five of these six values also appear in ThemeAttrs. The arrays are separate objects, so
    // editing one does not change the other.
    ButtonAttrs = new int[] { 2130968652, 2130968659, 2130968821, 2130969147, 2130970261, 2130970416 };
    // Smaller values come first, so their count gives the index of the first larger one: here
    // there is one smaller value, so 2130968727 sits at index 1.
    CardAttrs = new int[] { 16842994, 2130968727, 2130968730, 2130969339, 2130969340, 2130969507, 2130969654, 2130969662 };
    ChipAttrs = new int[] { 16843033, 2130970225, 2130970399, 2130970400 };
    DialogAttrs = new int[] { 16843074, 2130970393, 2130970394, 2130970395 };
    DrawerAttrs = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    FontAttrs = new int[] { 
        16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968992, 2130968993, 2130968994, 2130968995, 
        2130968997, 2130968998, 2130968999, 2130969000, 2130969016, 2130969074, 2130969112, 2130969122, 2130969238, 2130969332, 
        2130970306, 2130970362
     };
    // The largest table, with 127 entries at indices 0 to 126. The values skip numbers, e.g.
    // 2130968591 is followed by 2130968593, so an index cannot be computed from a value by
    // subtraction.
    ListAttrs = new int[] { 
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 
        2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 
        2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968618, 2130968619, 2130968620, 2130968621, 2130968643, 
        2130968700, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968732, 2130968733, 2130968768, 2130968779, 
        2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968840, 2130968841, 2130968866, 2130968868, 2130968890, 
        2130968922, 2130968973, 2130968974, 2130968975, 2130968982, 2130968987, 2130969005, 2130969006, 2130969009, 2130969010, 
        2130969011, 2130969161, 2130969179, 2130969335, 2130969336, 2130969337, 2130969338, 2130969341, 2130969342, 2130969343, 
        2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969540, 2130969541, 2130969542, 2130969567, 
        2130969569, 2130969585, 2130969587, 2130969588, 2130969589, 2130969623, 2130969624, 2130969625, 2130969626, 2130970216, 
        2130970217, 2130970270, 2130970329, 2130970331, 2130970332, 2130970333, 2130970335, 2130970336, 2130970337, 2130970338, 
        2130970349, 2130970350, 2130970419, 2130970420, 2130970422, 2130970423, 2130970474, 2130970494, 2130970495, 2130970496, 
        2130970497, 2130970498, 2130970499, 2130970500, 2130970501, 2130970502, 2130970503
     };
    MenuAttrs = new int[] { 2130968624 };
    PopupAttrs = new int[] { 16843016, 2130968765, 2130968766, 2130968767 };
    RatingAttrs = new int[] { 16843015, 2130968724, 2130968735, 2130968736 };
    // 9 entries: five smaller values at indices 0 to 4, then four larger ones.
    RecyclerAttrs = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968977, 2130968985, 2130969444, 2130969649 };
    SearchAttrs = new int[] { 16843436, 16843437 };
    SliderAttrs = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    // 13 smaller values at indices 0 to 12 come before 10 larger ones at 13 to 22, giving 23
    // entries.
    SwitchAttrs = new int[] { 
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968906, 2130969172, 2130969173, 
        2130969520, 2130969644, 2130970425
     };
    TabAttrs = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969574, 2130970251 };
    TextAttrs = new int[] { 16843126, 16843465, 2130969529 };
    ToolbarAttrs = new int[] { 2130969531, 2130969538 };
    ViewAttrs = new int[] { 
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631, 2130968644, 
        2130968651, 2130968661, 2130968814, 2130968896, 2130968966, 2130969130, 2130969146, 2130969154, 2130969174, 2130969245, 
        2130969582, 2130969583, 2130969620, 2130969621, 2130969622, 2130970256, 2130970265, 2130970468, 2130970486
     };
    // Shares 16843126 with TextAttrs, and 2130969568 with ThemeAttrs and CoordinatorAttrs.
    WidgetAttrs = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969568 };
    WindowAttrs = new int[] { 
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
        16843692, 16844165, 2130969112, 2130969122, 2130970306, 2130970362
     };
    // 30 entries; indices 5 to 10 hold the run 2130968907 to 2130968912, which ThemeAttrs holds at
    // indices 3 to 8.
    CoordinatorAttrs = new int[] { 
        16842927, 16843072, 2130968725, 2130968822, 2130968823, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 
        2130968912, 2130969351, 2130969353, 2130969435, 2130969445, 2130969509, 2130969510, 2130969568, 2130970257, 2130970259, 
        2130970260, 2130970402, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970413, 2130970414
     };
    ProgressAttrs = new int[] { 16842752, 16842970, 2130969533, 2130969536, 2130970373 };
    StepperAttrs = new int[] { 16842964, 2130968661, 2130968662 };
    // Shares 16842994 with CardAttrs, and 16842960 with SliderAttrs and SwitchAttrs.
    PaddingAttrs = new int[] { 16842960, 16842994, 16842995 };
  }
}
