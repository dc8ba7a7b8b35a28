package com.syderix.scanner;

import android.content.Context;

/**
 * 扫描引擎操作函数接口
 */
public interface IScanner {
    //功能定义
    /** 
     * 一维码
     */
    public final static int FUNCTION_1D = 0;
    
    /** 
     * 2D通用
     */
    public final static int FUNCTION_2D_H = 1;
    
    /** 
     * 2D自定义
     */
    public final static int FUNCTION_2D = 2;
    
    /** 
     * 14443A，HF
     */
    public final static int FUNCTION_14443A = 3;
    /** 
     * 15693
     */
    public final static int FUNCTION_15693 = 4;
    /** 
     * LF
     */
    public final static int FUNCTION_LF_ID = 5;
    
    /** 
     *  ANIMAL
     */
    public final static int FUNCTION_LF_ANIMAL = 6;
    
    /** 
     *  HITAG
     */
    public final static int FUNCTION_LF_HITAG = 7;
    
    /** 
     * HDX
     */
    public final static int FUNCTION_LF_HDX = 8;
    
    /** 
     * EM4450
     */
    public final static int FUNCTION_LF_EM4450 = 9;
    
    /** 
     * HID
     */
    public final static int FUNCTION_LF_HID = 10;
    
    /** 
     * UHF
     */
    public final static int FUNCTION_UHF = 11;
    
    /** 
     * 680 晶振
     */
    public final static int FUNCTION_LF_NEEDLE = 12;
    
    
    // 设定编码格式
    /**
     * DEFAULT
     */
    public final static int FORMAT_DEFAULT = 0;
    
    /**
     * ASCII
     */
    public final static int FORMAT_ASCII = 1;
    
    /**
     * GB2312
     */
    public final static int FORMAT_GB2312 = 2;
    
    /**
     * UTF-8
     */
    public final static int FORMAT_UTF8 = 3;
    
    /**
     * UNICODE
     */
    public final static int FORMAT_UNICODE = 4;
    
    /**
     * HEX
     */
    public final static int FORMAT_HEX = 5;
    
    /**
     * GBK
     */
    public final static int FORMAT_GBK = 5;
    
    /**
     * DECIMAL
     */
    public final static int FORMAT_DECIMAL = 6;
    
    /**
     * GB18030
     */
    public final static int FORMAT_GB18030 = 6;
    
    
    
    

    /**
     * 打开扫描引擎，主要是上下电
     * 
     * @param context Context
     */
    public void open(Context context);

    /**
     * 关闭扫描引擎，主要是上下电
     * 
     * @param context Context
     */
    public void close(Context context);

    /**
     * 启动扫描
     * 
     * @param context Context
     * @param function int
     */
    public void startScan(Context context, int function);

    /**
     * 关闭扫描
     * 
     * @param context Context
     * @param function int
     */
    public void stopScan(Context context, int function);

    /**
     * 使能扫描引擎，所有功能
     * 
     * @param context Context
     * @param function int
     */
    public void enableFunction(Context context, int function);

    /**
     * 设置扫描引擎输出模式，默认键盘，需要开发者设定为广播
     * 
     * @param context Context
     * @param type int, 0-广播，1-键盘
     */
    public void setOutputMode(Context context, int type);

    /**
     * 设置扫描引擎广播
     * 
     * @param context Context
     * @param action String, 自定义
     * @param extra_name String, 自定义
     */
    public void setScanResultBroadcast(Context context, String action, String extra_name);
    /**
     * 设置RFID 和 NFC 结果
     *
     * @param context Context
     * @param action String 广播名称
     * @param categoryDefault  region category default； Optional
     */
    public void setScanResultBroadcastRFID(Context context, final String action, final String categoryDefault);

    /**
     * 禁用扫描引擎部分功能
     * 
     * @param context
     * @param function
     */
    public void disableFunction(Context context, int function);

    /**
     * 仅供2D扫描头，解码未成功，根据时间来判断，预防卡死
     * 
     * @param context
     * @param timeout
     */
    public void setScanOutTime(Context context, int timeout);

    /**
     * 设定扫码补光灯使能
     * 
     * @param context
     * @param enable
     */
    public void enableAuxiliaryLight(Context context, boolean enable);

    /**
     * 使能扫描失败广播
     * 
     * @param context
     * @param enable
     */
    public void setScanFailureBroadcast(Context context, boolean enable);

    /**
     * 设置时间间隔，是指超时断扫
     * 
     * @param context
     * @param time ms
     */
    public void setContinuousScanTimeOut(Context context, int time);

    /**
     * 设置自动连扫，其实是自动扫描功能
     * 
     * @param context
     * @param enable
     */
    public void setContinuousScan(Context context, boolean enable);

    /**
     * 设置解码后间隔，多次解码，解多久停多久
     * 
     * @param context
     * @param timeout ms
     */
    public void setContinuousScanIntervalTime(Context context, int timeout);

    /**
     * 禁止TAB输出
     * 
     * @param context
     * @param enable
     */
    public void enableTAB(Context context, boolean enable);

    /**
     * 禁用解码提交（Enter）
     * 
     * @param context
     * @param enable
     */
    public void enableEnter(Context context, boolean enable);

    /**
     * 设置同一条码不重复输出
     * 
     * @param context
     * @param enable
     */
    public void enableBarcodeNotRepeat(Context context, boolean enable);

    /**
     * 修改编码类型
     * 
     * @param context
     * @param type, FORMAT_xxx
     */
    public void setBarcodeEncodingFormat(Context context, int type);

    /**
     * 设置连扫方式，两种，一种是间隔后连扫，一种是直接连扫
     * 
     * @param context
     * @param mode int, 0,间隔连扫 1,直接连扫
     */
    public void setBarcodeContinuousMode(Context context, int mode);

    /**
     * 复位扫描引擎
     * 
     * @param context
     */
    public void resetScan(Context context);

    /**
     * 追加后缀内容
     * 
     * @param context
     * @param subfix
     */
    public void setSuffix(Context context, String subfix);

    /**
     * 追加前缀内容
     * 
     * @param context
     * @param prefix
     */
    public void setPrefix(Context context, String prefix);

    /**
     * 拦截左边
     * 
     * @param context
     * @param leftlen
     */
    public void interceptTrimLeft(Context context, int leftlen);

    /**
     * 拦截右边
     * 
     * @param context
     * @param rightlen
     */
    public void interceptTrimRight(Context context, int rightlen);

    /**
     * 过滤字符
     * 
     * @param context
     * @param chars
     */
    public void filterCharacter(Context context, String chars);

    /**
     * 判断UHF是否工作
     * 
     * @param context
     * @return
     */
    public boolean isUhfWorking(Context context);

    /**
     * 阻止扫描宏键和扫描键触发广播
     * 
     * @param context
     * @param enable
     */
    public void enableBlockScankey(Context context, boolean enable);

    /**
     * 设定组分隔符使能
     * 
     * @param context
     * @param enable
     */
    public void setGroupSeparator(Context context, boolean enable);

    /* RFID */

    /**
     * 设置RFID 连扫 超时
     * 
     * @param context Context
     * @param time int, Millisecond(ms)
     */
    public void setContinuousScanTimeOutRFID(Context context, int time);

    /**
     * 设置RFID 间隔时间，防止误重复读卡
     * 
     * @param context Context
     * @param time int, Millisecond(ms)
     */
    public void setContinuousScanIntervalTimeRFID(Context context, int time);

    /**
     * 设置连扫，也就是自动触发
     * 
     * @param context Context
     * @param enable TRUE or FALSE
     */
    public void setContinuousScanRFID(Context context, boolean enable);

    /**
     * 退出TAG轮询
     * 
     * @param context Context
     * @param enable
     */
    public void setReleaseScan(Context context, boolean enable);

    /**
     * 声音使能接口
     * 
     * @param context Context
     * @param enable TRUE or FALSE
     */
    public void enablePlaySuccessSound(Context context, boolean enable);

    /**
     * 声音使能接口
     * 
     * @param context Context
     * @param enable TRUE or FALSE
     */
    public void enablePlayFailureSound(Context context, boolean enable);

    /**
     * 震动使能接口
     * 
     * @param context Context
     * @param enable TRUE or FALSE
     */
    public void enableVibrate(Context context, boolean enable);

    /**
     * 设置扫描键
     * 
     * @param context Context
     * @param model int
     * @param keys int[]
     */
    public void setScanKey(Context context, int model, int[] keys);

    /**
     * UHF
     * 
     * @param context Context
     * @param power int
     */
    public void setUHFPower(Context context, int power);

    /**
     * 设置编码格式
     * 
     * @param context
     * @param formatId
     *            1. ASCII 2. GB2312 3. UTF-8 4. UNICODE 5. GBK 6. GB18030
     */
    void setRFIDEncodingFormat(Context context, int formatId);

    /**
     * UHF
     * 
     * @param context Context
     * @param timeout int
     */
    public void setUHFMode(Context context, int timeout);

    /**
     * Passes one numeric parameter, identified by cmdID, with its value to the engine. Neither
     * argument is checked here. Note that in this interface FORMAT_HEX and FORMAT_GBK are both 5,
     * and FORMAT_DECIMAL and FORMAT_GB18030 are both 6, so an implementation cannot tell those
     * pairs apart by value.
     */
    public void setParam_zebra(Context context, int cmdID, int value);

}
