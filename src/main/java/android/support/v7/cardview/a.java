/*
 * Groups compile-time int constants for a card view's attributes, styles, dimensions and colors
 * into nested classes, plus one int array listing attributes that are read together. The styleable
 * indices point into that array, and the attr values equal its elements from index 2 on, so the
 * array, the index fields and the attr class must change together. Every field is static final, so
 * javac inlines the values into the classes that read them.
 */
package android.support.v7.cardview;

public final class a {
   public static final class styleable {
      /**
       * Attribute array read as one group. Each CardView_ index below is a position in it:
       * CardView_cardBackgroundColor is 2, and element 2 is 2130903118, the same value as
       * attr.cardBackgroundColor. Reordering this array means renumbering every index.
       */
      public static final int[] CardView = new int[]{16843071, 16843072, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160};
      /**
       * minWidth is 0 and minHeight 1 because the array's first two elements are 16843071 and
       * 16843072, values that have no field in the attr class here.
       */
      public static final int CardView_android_minHeight = 1;
      public static final int CardView_android_minWidth = 0;
      public static final int CardView_cardBackgroundColor = 2;
      public static final int CardView_cardCornerRadius = 3;
      public static final int CardView_cardElevation = 4;
      public static final int CardView_cardMaxElevation = 5;
      public static final int CardView_cardPreventCornerOverlap = 6;
      public static final int CardView_cardUseCompatPadding = 7;
      /**
       * The contentPadding indices 8 to 12 map to elements 2130903156 to 2130903160, which equal
       * attr.contentPadding through attr.contentPaddingTop in that order.
       */
      public static final int CardView_contentPadding = 8;
      public static final int CardView_contentPaddingBottom = 9;
      public static final int CardView_contentPaddingLeft = 10;
      public static final int CardView_contentPaddingRight = 11;
      public static final int CardView_contentPaddingTop = 12;
   }

   public static final class style {
      public static final int Base_CardView = 2131558413;
      public static final int CardView = 2131558567;
      public static final int CardView_Dark = 2131558568;
      public static final int CardView_Light = 2131558569;
   }

   public static final class dimen {
      public static final int cardview_compat_inset_shadow = 2131099723;
      public static final int cardview_default_elevation = 2131099724;
      public static final int cardview_default_radius = 2131099725;
   }

   public static final class color {
      public static final int cardview_dark_background = 2131034150;
      public static final int cardview_light_background = 2131034151;
      public static final int cardview_shadow_end_color = 2131034152;
      public static final int cardview_shadow_start_color = 2131034153;
   }

   public static final class attr {
      public static final int cardBackgroundColor = 2130903118;
      public static final int cardCornerRadius = 2130903119;
      public static final int cardElevation = 2130903120;
      public static final int cardMaxElevation = 2130903121;
      public static final int cardPreventCornerOverlap = 2130903122;
      public static final int cardUseCompatPadding = 2130903123;
      /**
       * cardViewStyle is the only attr value missing from the CardView array, so no styleable
       * index refers to it.
       */
      public static final int cardViewStyle = 2130903124;
      public static final int contentPadding = 2130903156;
      public static final int contentPaddingBottom = 2130903157;
      public static final int contentPaddingLeft = 2130903158;
      public static final int contentPaddingRight = 2130903159;
      public static final int contentPaddingTop = 2130903160;
   }
}
