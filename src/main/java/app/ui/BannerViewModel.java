/*
 * Carries values between a home screen and the adapters it builds, as LiveData that each side sets
 * or reads through this one model.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by a home screen and its banners and sliders: the menu code that a tapped item asks to
 * open, and whether the banners slide on their own and may be swiped.
 */
public class BannerViewModel extends ViewModel {
    private final MutableLiveData<String> menuAction = new MutableLiveData<>();
    private final MutableLiveData<Boolean> slidingEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> swipeEnabled = new MutableLiveData<>();

    public MutableLiveData<String> getMenuAction() {
        return menuAction;
    }

    /**
     * setValue must run on the main thread; SliderAdapter calls this from a click listener, which
     * already runs there.
     */
    public void setMenuAction(String action) {
        menuAction.setValue(action);
    }

    public MutableLiveData<Boolean> getSlidingEnabled() {
        return slidingEnabled;
    }

    public void setSlidingEnabled(Boolean enabled) {
        slidingEnabled.setValue(enabled);
    }

    public void setSwipeEnabled(Boolean enabled) {
        swipeEnabled.setValue(enabled);
    }
}
