/*
 * Reads stored sports and sleep rows through DBOperation and turns each row map into a
 * SportsHistory or SleepHistory. getAllHistories joins the two full lists, sports first.
 * getAllSleepHistoryToday instead takes today's sleep rows and splits each one at the boundary
 * times from TimeUtil, so that no piece crosses a boundary.
 */
package com.Dorvenor.service;

import android.content.Context;
import android.util.Log;

import com.Dorvenor.Utils.DBOperation;
import com.Dorvenor.Utils.TimeUtil;
import com.model.History;
import com.model.SleepHistory;
import com.model.SportsHistory;

import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DbService {
	private static RandomAccessFile raf;
	
	public static List<History> getAllHistories(Context context){
		List<History> list = new LinkedList<History>();
		List<SportsHistory> sportsHistoryList = getAllSportsHistory(context);
		list.addAll(sportsHistoryList);
		List<SleepHistory> sleepHistoryList = getAllSleepHistory(context);
		list.addAll(sleepHistoryList);
		return list;
	}

	public static List<SportsHistory> getAllSportsHistory(Context context){
		List<SportsHistory> list =new LinkedList<SportsHistory>();
		DBOperation dbOperation = new DBOperation(context);
		// Each row value is cast to its exact boxed type, Long, Integer or Double, so a column
		// stored as another type fails with ClassCastException.
		List<Map<String, Object>> query = dbOperation.queryAll("sports");
		for(Map<String, Object> map: query){
			SportsHistory his = new SportsHistory();
			his.setStartTime((Long) map.get("startTime"));
			his.setEndTime((Long) map.get("endTime"));
			his.setCount((Integer) map.get("count"));
			his.setEquipType((Integer) map.get("equipType"));
			his.setCalory((Double) map.get("calory"));
			his.setStrength((Integer) map.get("strength"));
			his.setSpeed((Integer) map.get("speed"));
			list.add(his);
		}
		return list;
	}
	
	public static List<SleepHistory> getAllSleepHistory(Context context){
		List<SleepHistory> list =new LinkedList<SleepHistory>();
		DBOperation dbOperation = new DBOperation(context);
		List<Map<String, Object>> query = dbOperation.queryAll("sleep");
		for(Map<String, Object> map: query){
			SleepHistory his = new SleepHistory();
			his.setStartTime((Long) map.get("startTime"));
			his.setEndTime((Long) map.get("endTime"));
			his.setSleepType((Integer) map.get("sleepType"));
			list.add(his);
		}
		return list;
	}
	
	public static List<SleepHistory> getAllSleepHistoryToday(Context context){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
		
		List<SleepHistory> list =new LinkedList<SleepHistory>();
		DBOperation dbOperation = new DBOperation(context);
		// time[0] and time[1] bound the query, and ls holds the boundary times that getTimeSlices
		// cuts at.
		long[] time = TimeUtil.getTime24Today();
		List<Long> ls=TimeUtil.getTimeIn2Today(time[0]);
		List<Map<String, Object>> query = dbOperation.queryOnedaySleep(5,time[0],time[1]);
		for(Map<String, Object> map: query){
			long  startTime = (Long) map.get("startTime");
			long endTime=(Long) map.get("endTime");
			int sleepType=(Integer) map.get("sleepType");
			// A position of -1 makes getTimeSlices start from the first boundary in ls.
			int position=getTimePosition(startTime,ls);
			// 按时间段边界把一条睡眠记录切成若干段
			List<Long> tt=getTimeSlices(position,startTime,endTime,ls);
			
			// A slice list of n times yields n-1 records, each running from one time to the next
			// with the row's sleepType; for example, ls [0,100,200,300] and a row from 50 to 250
			// give slices [50,100,200,250] and three records.
			for(int i=0;i<tt.size()-1;i++){
				SleepHistory his = new SleepHistory();
				his.setStartTime(tt.get(i));
				his.setEndTime(tt.get(i+1));
				his.setSleepType(sleepType);
				list.add(his);
			}
		}
		for(SleepHistory s:list){
			Log.i("tag睡眠时间",s.toString());
		}
		return list;
	}
	
	private static List<Long> getTimeSlices(int position, long startTime, long endTime, List<Long> ls) {
		List<Long> l=new ArrayList<Long>();
		l.add(startTime);
		// Boundaries after the start slot are added until one reaches endTime, which then closes
		// the list; if endTime lies past the last boundary, the list ends on that boundary
		// instead.
		for(int i=position+1;i<ls.size();i++){
			long temp=ls.get(i);
			if(endTime<=temp){
				l.add(endTime);
				break;
			}
			else
				l.add(temp);
		}
		
		return l;
	}

	private static int getTimePosition(long startTime,List<Long> ls) {
		// Looks for i with ls[i] <= startTime < ls[i+1], the slot that holds the start.
		for(int i=0;i<ls.size();i++ ){
			if(startTime>=ls.get(i)&&startTime<ls.get(i+1))
				return i;
		}
		return -1;
	}
	
}
