// Stand-in for the ad SDK's AdError, which no registry serves: the error handed to onError.
package com.facebook.ads;

public class AdError {
}
