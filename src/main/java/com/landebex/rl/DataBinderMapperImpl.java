/*
 * Maps Android layout resource IDs and view tags to data-binding classes, and maps the other way.
 * The static SparseIntArray turns a resource layout ID into a small local constant. getDataBinder
 * switches on that constant, then matches the root view's tag string to choose which binding class
 * to build, including eleven locale-qualified variants of navbar_view. getLayoutId turns a tag
 * back into a resource ID through InnerLayoutIdLookup, and convertBrIdToString turns a binding
 * property ID into its name through InnerBrLookup. collectDependencies returns the library's base
 * adapters mapper as this mapper's one dependency.
 */
package com.landebex.rl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landebex.rl.databinding.ActivityMainBindingImpl;
import com.landebex.rl.databinding.CashierPopupBindingImpl;
import com.landebex.rl.databinding.CasinoInSportRegulatoryHeaderBindingImpl;
import com.landebex.rl.databinding.CasinoInSportsHeaderBindingImpl;
import com.landebex.rl.databinding.FragmentBiometricEnrollmentBindingImpl;
import com.landebex.rl.databinding.FragmentBiometricSettingBindingImpl;
import com.landebex.rl.databinding.FragmentLoadingScreenBindingImpl;
import com.landebex.rl.databinding.FragmentMainWebViewBindingImpl;
import com.landebex.rl.databinding.FragmentOfflineScreenBindingImpl;
import com.landebex.rl.databinding.NavDrawerItemBindingImpl;
import com.landebex.rl.databinding.NavbarButtonBindingImpl;
import com.landebex.rl.databinding.NavbarViewBindingDaRDKImpl;
import com.landebex.rl.databinding.NavbarViewBindingDeRDEImpl;
import com.landebex.rl.databinding.NavbarViewBindingEnRCAImpl;
import com.landebex.rl.databinding.NavbarViewBindingEnRGBImpl;
import com.landebex.rl.databinding.NavbarViewBindingEnRUSImpl;
import com.landebex.rl.databinding.NavbarViewBindingEsRESImpl;
import com.landebex.rl.databinding.NavbarViewBindingImpl;
import com.landebex.rl.databinding.NavbarViewBindingItRITImpl;
import com.landebex.rl.databinding.NavbarViewBindingNlRNLImpl;
import com.landebex.rl.databinding.NavbarViewBindingRoRROImpl;
import com.landebex.rl.databinding.NavbarViewBindingSvRSEImpl;
import com.landebex.rl.databinding.NjReleasePromptBindingImpl;
import com.landebex.rl.databinding.OnboardingLastPageBindingImpl;
import com.landebex.rl.databinding.OnboardingLastPageMrGreenBindingImpl;
import com.landebex.rl.databinding.OnboardingPageBindingImpl;
import com.landebex.rl.databinding.OnboardingPageMrGreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 17, and each must stay distinct and above zero.
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CASHIERPOPUP = 2;

  private static final int LAYOUT_CASINOINSPORTREGULATORYHEADER = 3;

  private static final int LAYOUT_CASINOINSPORTSHEADER = 4;

  private static final int LAYOUT_FRAGMENTBIOMETRICENROLLMENT = 5;

  private static final int LAYOUT_FRAGMENTBIOMETRICSETTING = 6;

  private static final int LAYOUT_FRAGMENTLOADINGSCREEN = 7;

  private static final int LAYOUT_FRAGMENTMAINWEBVIEW = 8;

  private static final int LAYOUT_FRAGMENTOFFLINESCREEN = 9;

  private static final int LAYOUT_NAVBARBUTTON = 11;

  private static final int LAYOUT_NAVBARVIEW = 12;

  /**
   * This constant is declared after LAYOUT_NAVBARVIEW but holds 10. Only the value matters to the
   * lookup and the switch, so the order of declaration has no effect.
   */
  private static final int LAYOUT_NAVDRAWERITEM = 10;

  private static final int LAYOUT_ONBOARDINGLASTPAGE = 13;

  private static final int LAYOUT_ONBOARDINGLASTPAGEMRGREEN = 14;

  private static final int LAYOUT_ONBOARDINGPAGE = 15;

  private static final int LAYOUT_ONBOARDINGPAGEMRGREEN = 16;

  private static final int LAYOUT_NJRELEASEPROMPT = 17;

  /**
   * Capacity 17 matches the seventeen layouts put below. More entries still fit because the array
   * grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Keys are R.layout resource IDs and values are the local constants above. A layout added here
    // also needs a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or it is not
    // fully wired.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cashier_popup, LAYOUT_CASHIERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.casino_in_sport_regulatory_header, LAYOUT_CASINOINSPORTREGULATORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.casino_in_sports_header, LAYOUT_CASINOINSPORTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_enrollment, LAYOUT_FRAGMENTBIOMETRICENROLLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_setting, LAYOUT_FRAGMENTBIOMETRICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading_screen, LAYOUT_FRAGMENTLOADINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_web_view, LAYOUT_FRAGMENTMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_screen, LAYOUT_FRAGMENTOFFLINESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_item, LAYOUT_NAVDRAWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navbar_button, LAYOUT_NAVBARBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navbar_view, LAYOUT_NAVBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_last_page, LAYOUT_ONBOARDINGLASTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_last_page_mr_green, LAYOUT_ONBOARDINGLASTPAGEMRGREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_page, LAYOUT_ONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_page_mr_green, LAYOUT_ONBOARDINGPAGEMRGREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nj_release_prompt, LAYOUT_NJRELEASEPROMPT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here. The switch is then skipped and the method returns
    // null; for example, a layout ID from another module yields null rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared as a string against exact literals of the form "folder/name_0". Any
      // other tag object fails every equals check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag is an error and throws RuntimeException,
        // whereas an unregistered layout quietly returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag or tags of its own layout. A registered layout with a tag
      // of the wrong form throws IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHIERPOPUP: {
          if ("layout/cashier_popup_0".equals(tag)) {
            return new CashierPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cashier_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_CASINOINSPORTREGULATORYHEADER: {
          if ("layout/casino_in_sport_regulatory_header_0".equals(tag)) {
            return new CasinoInSportRegulatoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for casino_in_sport_regulatory_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CASINOINSPORTSHEADER: {
          if ("layout/casino_in_sports_header_0".equals(tag)) {
            return new CasinoInSportsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for casino_in_sports_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIOMETRICENROLLMENT: {
          if ("layout/fragment_biometric_enrollment_0".equals(tag)) {
            return new FragmentBiometricEnrollmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIOMETRICSETTING: {
          if ("layout/fragment_biometric_setting_0".equals(tag)) {
            return new FragmentBiometricSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGSCREEN: {
          if ("layout/fragment_loading_screen_0".equals(tag)) {
            return new FragmentLoadingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWEBVIEW: {
          if ("layout/fragment_main_web_view_0".equals(tag)) {
            return new FragmentMainWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINESCREEN: {
          if ("layout/fragment_offline_screen_0".equals(tag)) {
            return new FragmentOfflineScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERITEM: {
          if ("layout/nav_drawer_item_0".equals(tag)) {
            return new NavDrawerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVBARBUTTON: {
          if ("layout/navbar_button_0".equals(tag)) {
            return new NavbarButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navbar_button is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVBARVIEW: {
          // navbar_view exists in the default layout folder and in ten locale-qualified folders,
          // so the folder prefix in the tag picks the binding class. The checks are exact matches,
          // so their order does not change the result. For example, "layout-it-rIT/navbar_view_0"
          // fails the first seven checks and returns NavbarViewBindingItRITImpl.
          if ("layout-da-rDK/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingDaRDKImpl(component, view);
          }
          if ("layout-de-rDE/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingDeRDEImpl(component, view);
          }
          if ("layout/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingImpl(component, view);
          }
          if ("layout-sv-rSE/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingSvRSEImpl(component, view);
          }
          if ("layout-nl-rNL/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingNlRNLImpl(component, view);
          }
          if ("layout-ro-rRO/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingRoRROImpl(component, view);
          }
          if ("layout-en-rGB/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingEnRGBImpl(component, view);
          }
          if ("layout-it-rIT/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingItRITImpl(component, view);
          }
          if ("layout-en-rCA/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingEnRCAImpl(component, view);
          }
          if ("layout-en-rUS/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingEnRUSImpl(component, view);
          }
          if ("layout-es-rES/navbar_view_0".equals(tag)) {
            return new NavbarViewBindingEsRESImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGLASTPAGE: {
          if ("layout/onboarding_last_page_0".equals(tag)) {
            return new OnboardingLastPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_last_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGLASTPAGEMRGREEN: {
          if ("layout/onboarding_last_page_mr_green_0".equals(tag)) {
            return new OnboardingLastPageMrGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_last_page_mr_green is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGPAGE: {
          if ("layout/onboarding_page_0".equals(tag)) {
            return new OnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ONBOARDINGPAGEMRGREEN: {
          if ("layout/onboarding_page_mr_green_0".equals(tag)) {
            return new OnboardingPageMrGreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onboarding_page_mr_green is invalid. Received: " + tag);
        }
        case  LAYOUT_NJRELEASEPROMPT: {
          if ("layout/nj_release_prompt_0".equals(tag)) {
            return new NjReleasePromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nj_release_prompt is invalid. Received: " + tag);
        }
      }
    }
    // Only an unregistered layoutId reaches this line. Every one of the seventeen local constants
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root overload. It returns null for a null or empty array and for an unregistered layout.
   * For a registered layout it checks only the first view's tag, throwing if that tag is null. No
   * layout here has a multi-root case, so every input that does not throw gets null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // All eleven navbar_view tags map to the same R.layout.navbar_view ID, so the locale prefix is
    // lost in this direction. An unknown tag gives null from the HashMap, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // IDs 0 to 13 have names; any other ID returns null from SparseArray.get, and that null is
    // returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property IDs are mapped to the property names used by the bindings. The static block runs on
   * first access to sKeys under JVM class-initialisation rules, so the table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 matches the fourteen IDs, 0 to 13, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // ID 0 maps to "_all", the name reserved for every property at once. IDs 1 to 13 follow in
      // alphabetical order of name.
      sKeys.put(0, "_all");
      sKeys.put(1, "callbacks");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "eventHandlers");
      sKeys.put(4, "isBiometricChecked");
      sKeys.put(5, "isLastElement");
      sKeys.put(6, "isSpectateNavbar");
      sKeys.put(7, "navigationItemModel");
      sKeys.put(8, "onBoarding");
      sKeys.put(9, "property");
      sKeys.put(10, "shouldUseLottieAnimation");
      sKeys.put(11, "showCasinoHeader");
      sKeys.put(12, "showCisRegulatoryHeader");
      sKeys.put(13, "showNavbar");
    }
  }

  /**
   * The table is built on first use by getLayoutId, through the same lazy class initialisation as
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Twenty-seven tags: sixteen single layouts plus eleven navbar_view variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // These keys must match the literals tested in getDataBinder character for character. A tag
      // present here but absent from the switch resolves to a layout ID, and getDataBinder would
      // then throw for it.
      sKeys.put("layout/activity_main_0", com.landebex.rl.R.layout.activity_main);
      sKeys.put("layout/cashier_popup_0", com.landebex.rl.R.layout.cashier_popup);
      sKeys.put("layout/casino_in_sport_regulatory_header_0", com.landebex.rl.R.layout.casino_in_sport_regulatory_header);
      sKeys.put("layout/casino_in_sports_header_0", com.landebex.rl.R.layout.casino_in_sports_header);
      sKeys.put("layout/fragment_biometric_enrollment_0", com.landebex.rl.R.layout.fragment_biometric_enrollment);
      sKeys.put("layout/fragment_biometric_setting_0", com.landebex.rl.R.layout.fragment_biometric_setting);
      sKeys.put("layout/fragment_loading_screen_0", com.landebex.rl.R.layout.fragment_loading_screen);
      sKeys.put("layout/fragment_main_web_view_0", com.landebex.rl.R.layout.fragment_main_web_view);
      sKeys.put("layout/fragment_offline_screen_0", com.landebex.rl.R.layout.fragment_offline_screen);
      sKeys.put("layout/nav_drawer_item_0", com.landebex.rl.R.layout.nav_drawer_item);
      sKeys.put("layout/navbar_button_0", com.landebex.rl.R.layout.navbar_button);
      // The ten locale-qualified navbar_view keys and the default key share one value. Each map
      // entry stays distinct because the keys differ only in their folder prefix.
      sKeys.put("layout-da-rDK/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-de-rDE/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-sv-rSE/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-nl-rNL/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-ro-rRO/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-en-rGB/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-it-rIT/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-en-rCA/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-en-rUS/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout-es-rES/navbar_view_0", com.landebex.rl.R.layout.navbar_view);
      sKeys.put("layout/onboarding_last_page_0", com.landebex.rl.R.layout.onboarding_last_page);
      sKeys.put("layout/onboarding_last_page_mr_green_0", com.landebex.rl.R.layout.onboarding_last_page_mr_green);
      sKeys.put("layout/onboarding_page_0", com.landebex.rl.R.layout.onboarding_page);
      sKeys.put("layout/onboarding_page_mr_green_0", com.landebex.rl.R.layout.onboarding_page_mr_green);
      sKeys.put("layout/nj_release_prompt_0", com.landebex.rl.R.layout.nj_release_prompt);
    }
  }
}
