/*
 * Returns the live object itself, so MainActivity posts through it and the screens observe the
 * same instance.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.exlusoft.otoreport.library.UserInfo;

/**
 * The signed-in member's details, posted by MainActivity and observed by the home screens.
 */
public class UserViewModel extends ViewModel {
    private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    public MutableLiveData<UserInfo> getUserInfo() {
        return userInfo;
    }
}
