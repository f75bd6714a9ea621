// Stand-in for the statistics agent's app launch kinds.
package com.mivaro.statistics.agent.outenum;

public enum AppLaunchType { thirdParty }
