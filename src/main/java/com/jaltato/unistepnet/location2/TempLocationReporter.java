/*
 * Runs temporary location tracking from a once-a-second timer. After a 2 s delay, checkState runs
 * every second on the Timer thread and picks a tick method by mode. The tick methods count seconds
 * and/or add up distance between successive CurrentLocation.gpsInfo fixes. When a per-report
 * threshold is met, sendReport wraps the current fix in a T_LocationTrackAns and sends it, but
 * only while link 0 is connected. When the overall limit is met, a tick posts MSG_REPORT to a
 * main-looper handler, which calls stopTimer. setMode stores the limits and restarts the timer.
 */
package com.jaltato.unistepnet.location2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jaltato.location.GpsInfo;
import com.jaltato.unistepnet.JT808.bean.T_LocationReport;
import com.jaltato.unistepnet.JT808.bean.T_LocationTrackAns;
import com.jaltato.unistepnet.JT808.util.GeoUtil;
import com.jaltato.unistepnet.main.LinkService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Temporary Location Report
 * 临时位置跟踪(temporary)
 */
public class TempLocationReporter {
	public static final String TAG = "TempLocationReport";
	public static final boolean ENABLED = true;
	/** 单例 */
	public static TempLocationReporter instance;
	/** linkService一个实例 */
	public LinkService linkService;
	/** 位置上报模式：默认为0时间模式，1为距离和时间模式  */
	public int mode = 0;
	/** 上报次数限制  */
	public int countLimit = 15;
	/** 上报时间限制  */
	public int intervalLimit = 60;
	/** 定时器  */
	public Timer timer;
	/** TimerTask任务  */
	public TimerTask timerTask;
	/** 上次的GPS属性信息对象   */
	public GpsInfo lastGpsInfo;
	/**  当前已走的距离  */
	public int distance;
	/** 处理消息事件的handler  */
	public Handler handler;
	/** 停止定时器的消息  */
	public static final int MSG_REPORT = 1;

	/** 计时次数（每次发位置汇报后，置为0） */
	public int count=0;
	/** 当前定时时间对象（从0开始，+1） */
	public int tickCount = 0;
	/** 累计行驶距离（达到上报次数限制时上报） */
	public int distanceCount = 0;
	/** 总行驶距离 */
	public int distanceSum = 0;

	/**
	 * Synchronized lazy singleton; the linkService argument matters only on the first call.
	 */
	public synchronized static TempLocationReporter getInstance(LinkService linkService) {
		if(instance==null){
			instance = new TempLocationReporter(linkService);
		}
		return instance;
	}
	/**
	 * The handler uses the main looper, so the stop requested from the timer thread runs on the
	 * main thread.
	 */
	public TempLocationReporter(LinkService linkService) {
		handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == MSG_REPORT) {
					stopTimer();
				}
			}
		};
		this.linkService = linkService;
	}
 
	/**
	 * 设置位置上报模式，分两种（一种是时间模式，一种是距离和时间模式）
	 * @param mode 上报模式
	 * @param countLimit 上报次数限制
	 * @param intervalLimit 上报时间限制
	 */
	public void setMode(int mode,int countLimit,int intervalLimit) {
		this.mode = mode;
		this.countLimit = countLimit;
		this.intervalLimit = intervalLimit;
		this.restart();
	}
    /**
     * 重置定时器，重新开始计时
     */
	public void restart() {
		resetTimer();
	}
	/**
	 * 启动定时器，(规则为：多少秒上报1次，根据mode值（默认为0时间模式，1为距离和时间模式）的不同分为两种，1.根据距离和时间上报 2.根据时间上报)
	 */
	public final void startTimer() {
		// A new Timer and task are made on every call; resetTimer cancels any previous pair first.
		timer = new Timer();
		timerTask =  new TimerTask(){
			@Override
			public void run() {
				checkState();//每间隔1秒检查一次
			}
		};
		   /*让定时器在2000l后执行，1000l表示每隔1000ms执行一次*/
		timer.schedule(timerTask, 2000l, 1000l);
	}

	/**
	 * 重置定时器
	 * 先暂停定时器，再启动定时器
	 */
	public final void resetTimer() {
		// Cancels only when both exist, then starts in every case, so this also serves as the
		// first start.
		if(timer != null && timerTask != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
		startTimer();
	}
	/**
	 * 暂停定时器
	 */
	public final void stopTimer() {
		if(timer != null && timerTask != null) {
			timerTask.cancel();
			timer.cancel();
			timerTask = null;
			timer = null;
		}
	}
	/**
	 * 每秒执行一次
	 */
	public final void checkState() {
		 // Per mode: 0 reports every countLimit seconds and stops after intervalLimit seconds. 1
		 // reports by seconds and stops on total distance. 17 reports by distance and stops on
		 // total distance. 16 reports by distance and stops after intervalLimit seconds. Any other
		 // value does nothing, though the timer keeps firing.
		 switch (mode) {
		 // Mode 0 zeroes distanceCount and mode 17 zeroes count every tick, so those counters
		 // never build up in these modes.
		 case 0:distanceCount=0;countTick();break;
		 case 1:countAndDistanceTick();break;
		 case 17:count=0;distanceTick();break;
		 case 16: distanceOnlyTick();break;
		 }
	}

	/**
	 * 根据时间间隔上报，每秒执行一次，被检测countLimit次上报1次
	 */
	public final void countTick() {
		count++;
		tickCount++;
		// 达到上报次数限制时上报
		if(count == countLimit) {
			count = 0;
			sendReport();
		}
		// 达到时间限制后停止定时器，重置计数
		if(tickCount >= intervalLimit) {
			handler.sendEmptyMessage(MSG_REPORT);
			count = 0;
			tickCount = 0;
		}
	}

	/**
	 * 根据距离上报，每秒执行1次（mode值为17时）
	 * &nbsp;&nbsp;&nbsp;distance ： 指当前的距离值
	 * &nbsp;&nbsp;&nbsp;lastGpsInfo.getLongitude() ： 指上一秒的经度，lastGpsInfo.getLatitude() ： 指上一秒的纬度
	 */
	public final void distanceTick() {
		// The first tick only stores a baseline fix; distance starts counting from the next tick.
		if(lastGpsInfo == null) {
			lastGpsInfo = CurrentLocation.gpsInfo;
		} else {
			// Here, as in the two methods below, distance is the step for this tick alone.
			distance = (int) GeoUtil.getDistance(CurrentLocation.gpsInfo.getLongitude(), CurrentLocation.gpsInfo.getLatitude(),
					lastGpsInfo.getLongitude(), lastGpsInfo.getLatitude());
			// The int cast truncates each step, so a step of 0.9 adds 0 and steps under one unit
			// never build up.
			distanceCount += distance;
			lastGpsInfo = CurrentLocation.gpsInfo;

			distanceSum += distance;
			//当移动距离达到上报限制
			if(distanceCount >= countLimit){
				distanceCount = 0;
				sendReport();
			}
		}
		//总距离达到限制时停止定时器
		if(distanceSum >= intervalLimit){
			handler.sendEmptyMessage(MSG_REPORT);
			distanceCount = 0;
			distanceSum = 0;//总距离恢复到0
			distance = 0;
		}
	}

	/**
	 * 根据距离和时间上报，每秒执行一次（mode值为1时）
	 * &nbsp;&nbsp;&nbsp;distance ： 指当前的距离值
	 * &nbsp;&nbsp;&nbsp;lastGpsInfo.getLongitude() ： 指上一秒的经度，lastGpsInfo.getLatitude() ： 指上一秒的纬度
	 */
	public final void countAndDistanceTick() {
		count++;
		// Same equality test as countTick, so a report goes out exactly every countLimit ticks.
		if(count == countLimit) {
			count = 0;
			sendReport();
		}
		if(lastGpsInfo == null) {
			lastGpsInfo = CurrentLocation.gpsInfo;
		} else {
			// distance is the step for this tick alone, so each tick adds only that step to the sums: steps of 5,
			// 5, 5 give sums of 5, 10 and 15.
			distance = (int) GeoUtil.getDistance(CurrentLocation.gpsInfo.getLongitude(), CurrentLocation.gpsInfo.getLatitude(),
					lastGpsInfo.getLongitude(), lastGpsInfo.getLatitude());
			distanceCount += distance;
			lastGpsInfo = CurrentLocation.gpsInfo;

			distanceSum += distance;
		}
		// The stop here depends on total distance alone, however many seconds have passed.
		if(distanceSum >= intervalLimit) {
			handler.sendEmptyMessage(MSG_REPORT);
			count = 0;
			distanceCount = 0;
			distanceSum = 0;
			distance = 0;
		}
	}

	/**
	 * 根据距离上报，每秒执行1次（mode值为16时）
	 * &nbsp;&nbsp;&nbsp;distance ： 指当前的距离值
	 * &nbsp;&nbsp;&nbsp;lastGpsInfo.getLongitude() ： 指上一秒的经度，lastGpsInfo.getLatitude() ： 指上一秒的纬度
	 */
	public final void distanceOnlyTick() {
		// Incremented even on the baseline tick, so the time limit counts from the first tick.
		tickCount++;
		if(lastGpsInfo == null) {
			lastGpsInfo = CurrentLocation.gpsInfo;
		} else {
			distance = (int) GeoUtil.getDistance(CurrentLocation.gpsInfo.getLongitude(), CurrentLocation.gpsInfo.getLatitude(),
					lastGpsInfo.getLongitude(), lastGpsInfo.getLatitude());
			distanceCount += distance;
			lastGpsInfo = CurrentLocation.gpsInfo;
			distanceSum += distance;

			if(distanceCount >= countLimit) {//上报车辆的位置信息
				distanceCount = 0;
				sendReport();
			}
		}
		if(tickCount >= intervalLimit) {//达到时间限制后停止定时器
			handler.sendEmptyMessage(MSG_REPORT);
			tickCount = 0;
			distanceCount = 0;
			distanceSum = 0;
			distance = 0;
		}
	}
	/**
	 * 发送临时位置汇报
	 * */
	public final void sendReport() {
		// With no link map, or link 0 not in state 1, the report is dropped rather than kept for
		// later.
		if(LinkService.connectStateMap == null) {
			return;
		}
		if((LinkService.connectStateMap.get(0)!=null) && (LinkService.connectStateMap.get(0).linkState == 1)) {
  			T_LocationReport report = new T_LocationReport(CurrentLocation.statusFlag,CurrentLocation.statusFlag,CurrentLocation.gpsInfo.getLongitude(), 
  					CurrentLocation.gpsInfo.getLatitude(), CurrentLocation.gpsInfo.getAltitude(), CurrentLocation.gpsInfo.getSpeed(),CurrentLocation.gpsInfo.getDirection(),CurrentLocation.gpsInfo.getTime());
  			linkService.sendToJT905(new T_LocationTrackAns(report));// 位置汇报对象
			// ENABLED is true, so every sent report is logged.
			if(TempLocationReporter.ENABLED) {
				Log.d(TAG, "-----TempLocationReport----"+report.toString());// 收到位置汇报对象report（包括经度、纬度、方向、速度、时间等）
			}
		}
	}

}
