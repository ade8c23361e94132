// Stand-in for the ad SDK's Ad, which no registry serves: an ad the listener's callbacks name.
package com.facebook.ads;

public interface Ad {
}
