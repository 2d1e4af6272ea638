/*
 * Batches queued location points into location-replenish messages and sends them over the link
 * service, shutting the timer down once the queue is empty. ReplenishTask runs on a
 * java.util.Timer thread and drains the shared queue. Each batch holds at most MAX_BATCH_SIZE
 * points, each turned into a T_LocationReport. The reports' data bytes are concatenated into one
 * T_LocationReplenish and passed to linkService.sendToJT905, with a 200 ms pause between batches.
 * When the queue runs empty, the task posts MSG_REPLENISH to a main-looper handler, which calls
 * stopTimer to cancel both the timer and the task.
 */
package com.jaltato.unistepnet.location2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaltato.unistepnet.JT808.bean.T_LocationReplenish;
import com.jaltato.unistepnet.JT808.bean.T_LocationReport;
import com.jaltato.unistepnet.JT808.util.ByteArrayUtil;
import com.jaltato.unistepnet.location.LocationMessage;
import com.jaltato.unistepnet.main.LinkService;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class LocationReplenisher {
	/**
	 * Volatile is what makes the double-checked locking in getInstance work: a thread that skips
	 * the lock still sees a fully constructed object.
	 */
	public static volatile LocationReplenisher instance;
	public static final String TAG = "LocationReportReplenish";
	public static final boolean ENABLED = false;

	public final static int MAX_BATCH_SIZE = 8; // 周期发送上限平台补报点数量
	public Timer timer;// 计时器
	public LinkService linkService;
	public ReplenishTask replenishTask;// 周期性发送队列元素任务
	public static final int MSG_REPLENISH = 1;
	/**
	 * Bound to the main looper, so stopTimer runs on the main thread rather than on the timer
	 * thread that posts MSG_REPLENISH.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_REPLENISH) {
				stopTimer();
			}
		}
	};
	public Queue<LocationMessage> queue;// 队列（要发送到平台的补报点）

	/**
	 * The linkService argument is only used when the first instance is created; later calls return
	 * that instance and ignore their argument.
	 */
	public static LocationReplenisher getInstance(LinkService linkService) {
		if (instance == null) {
			synchronized (LocationReplenisher.class) {
				if (instance == null) {
					instance = new LocationReplenisher(linkService);
				}
			}
		}
		return instance;
	}

	public LocationReplenisher(LinkService linkService) {
		this.linkService = linkService;
		queue = new LinkedList<LocationMessage>();
	}

	/**
	 * Only timer is checked, so replenishTask must be set whenever timer is. Nulling both lets a
	 * later start create fresh objects.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			replenishTask.cancel();
			timer = null;
			replenishTask = null;
		}
	}

	public void reset() {
	}

	/**
	 * 定期发送队列中元素任务
	 */
	public class ReplenishTask extends TimerTask {
		public byte[] pendingBytes = null;// 未发送的（收集起来的）所有补报点字节数组（用于补报）
		public Queue<Integer> pendingIds = new LinkedList<Integer>();// 未发送的（收集起来的）所有补报点ID的队列

		@SuppressWarnings("unused")
		@Override
		public void run() {
			if (queue != null) {
				while (!queue.isEmpty()) {
					if (pendingIds == null) {
						pendingIds = new LinkedList<Integer>();
					}
					// Batch split example: 19 queued points go out as 8, then 8, then 3 (the last
					// through the else branch). Exactly 8 queued points also take the else branch
					// and leave as one batch of 8.
					int qSize = queue.size();
					// 补报点如果大于8，取8个，否则全部取出
					if (qSize > MAX_BATCH_SIZE) {
						for (int i = 0; i < MAX_BATCH_SIZE; i++) {
							LocationMessage location = queue.poll();
							if (location != null) {
								T_LocationReport locationReport = new T_LocationReport();
								pendingIds.offer(location.getId());
								locationReport.setAlarmIndication(location.getAlarmFlag());
								locationReport.setState(location.getState());
								locationReport.setLongitude(location.getLongitude());
								locationReport.setLatitude(location.getLatitude());
								locationReport.setElevation(location.getElevation());
								locationReport.setSpeed((float)(location.getSpeed()));
								locationReport.setDirection((float)location.getDirection());
								// 将补报点保存到未发送的字节数组中
								if (pendingBytes == null) {
									pendingBytes = locationReport.getDataBytes();
								} else {
									pendingBytes = ByteArrayUtil.concat(pendingBytes,
											locationReport.getDataBytes());
								}
							}
						}
						linkService.sendToJT905(new T_LocationReplenish(pendingBytes));

						// Cleared so the next batch starts from an empty buffer instead of
						// re-sending this one.
						pendingBytes = null;// 发送完成后将pendingBytes还原成null
						// 发送完成后删除对应补报点ID
						while (!pendingIds.isEmpty()) {
							int id = pendingIds.poll();
						}
					} else {
						for (int i = 0; i < qSize; i++) {
							LocationMessage location = queue.poll();
							if (location != null) {
								T_LocationReport locationReport = new T_LocationReport();
								pendingIds.offer(location.getId());
								locationReport.setAlarmIndication(location.getAlarmFlag());
								locationReport.setState(location.getState());
								locationReport.setLongitude(location.getLongitude());
								locationReport.setLatitude(location.getLatitude());
								locationReport.setElevation(location.getElevation());
								locationReport.setSpeed((float)(location.getSpeed()));
								locationReport.setDirection((float)location.getDirection());
								if (pendingBytes == null) {
									pendingBytes = locationReport.getDataBytes();
								} else {
									pendingBytes = ByteArrayUtil.concat(pendingBytes,
											locationReport.getDataBytes());
								}
							}
						}
						linkService.sendToJT905(new T_LocationReplenish(pendingBytes));

						pendingBytes = null;// 发送完之后
						// 发送完成后删除对应补报点ID
						while (!pendingIds.isEmpty()) {
							int id = pendingIds.poll();
						}
					}
					// Paces batches 200 ms apart; an interrupt is only printed and the loop
					// carries on.
					try {
						Thread.sleep(200l);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}// 等待0.2秒
					// Posted only after the batch that empties the queue, so the timer is stopped
					// once per drain.
					if (queue.isEmpty()) {
						handler.sendEmptyMessage(MSG_REPLENISH);
					}
				}
			}
		}
	}
}
