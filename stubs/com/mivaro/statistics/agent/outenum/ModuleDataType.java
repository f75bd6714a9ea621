// Stand-in for the statistics agent's module timing points.
package com.mivaro.statistics.agent.outenum;

public enum ModuleDataType { moduleEnd }
