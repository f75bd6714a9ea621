// Stand-in for the device-info collector's scene names (the collecting itself is not done here).
package com.mivaro.mmds;

public class Collector {
    public enum SCENE { OTHER }
}
