// Stand-in for Baidu's location options. The stand-in client always reads GPS, so the options are
// accepted and change nothing.
package com.baidu.location;

public class LocationClientOption {
	public void disableCache(boolean disable) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setProdName(String prodName) {
	}

	public void setPriority(int priority) {
	}
}
