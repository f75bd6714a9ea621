// Stand-in for the new statistics agent's constants: the kinds of data it reports.
package com.mivaro.newstatistics.tools;

public class StatisticConstant {
    public enum DataType { ONRESUME, ONPAUSE, CLICK, EXPOSURE, CUSTOMEEVENT, SERACH }
}
