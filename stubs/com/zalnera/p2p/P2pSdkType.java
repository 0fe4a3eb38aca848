// Stand-in for the P2P/plugin SDK's plugin kinds (outside SDK). One type serves com.zalnera.p2p, the former
// com.zalnera.sdk.P2pSdkType and com.zalnera.pluginmanager.P2pSdkType.
package com.zalnera.p2p;

public enum P2pSdkType {
	P2PSDK, CLOUD, GAMECENTER, PPKUAICHUAN
}
