package rootcheck;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/**
 * Root check library stand-in: hands on to RootBeer.
 */
public class RootDetector {
    private final RootBeer rootBeer;

    public RootDetector(Context context) {
        rootBeer = new RootBeer(context);
    }

    public boolean isRooted() {
        return rootBeer.isRooted();
    }
}
