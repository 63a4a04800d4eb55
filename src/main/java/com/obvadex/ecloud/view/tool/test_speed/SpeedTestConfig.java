/*
 * Holds fixed ping, download and upload test parameters. Each value is set in its initializer and
 * exposed only through a getter, with no setters, so every instance carries the same values.
 */
package com.obvadex.ecloud.view.tool.test_speed;

public class SpeedTestConfig {

	//ping
	private long pingIntervalTime = 500;
	private int pingCount = 5;

	//下载、上传
	private long dlDuration = 15000; // 最长时间
	private long ulDuration = 15000; // 最长时间
	private int dlTestLine = 10;  //默认线程
	private int ulTestLine = 10;  //默认线程
	private long dlGraceTime = 0;
	private long ulGraceTime = 500; //上传先发送数据，然后再记录速度。
	private long dlDataSize = 100000000L; //下载数据包大小
	/**
	 * 1024 * 1024 * 10 evaluates to 10,485,760, which fits in an int.
	 */
	private int ulDataSize = 1024 * 1024 * 10; // 最大上传大小
	
	public int getUlTestLine() {
		return ulTestLine;
	}

	public int getDlTestLine() {
		return dlTestLine;
	}

	public long getDlDataSize() {
		return dlDataSize;
	}

	public int getUlDataSize() {
		return ulDataSize;
	}

	public long getDlDuration() {
		return dlDuration;
	}

	public long getUlDuration() {
		return ulDuration;
	}
	
	public long getDlGraceTime() {
		return dlGraceTime;
	}

	public long getUlGraceTime() {
		return ulGraceTime;
	}

	public int getPingCount() {
		return pingCount;
	}

	public long getPingIntervalTime() {
		return pingIntervalTime;
	}

}
