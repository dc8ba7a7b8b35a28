/*
 * Exposes a native library for serial ports, GPIO and power pins, 1D and 2D barcode modules and
 * UHF RFID modules to Java through one shared DeviceAPI object. A static initializer loads the
 * BarcodeAPI library when DeviceConfiguration.isLoadLibrary is true at class initialization.
 * Callers then get the object from getInstance and call its native methods, which go straight into
 * the library with no Java-side checks, conversion or locking. Results come back as int status
 * codes or as byte, char or int arrays built by the native side. Unless the library was loaded
 * some other way, any native call fails with UnsatisfiedLinkError.
 */
package com.syderix.deviceapi;

import com.syderix.utility.LogUtility;

import java.io.FileDescriptor;

/**
 * Final with a private constructor, so it cannot be subclassed or created outside the class, and
 * getInstance is the only way to get an object for calling the instance-level native methods.
 */
public final class DeviceAPI {
	/**
	 * Log tag; the static initializer passes the same literal "ScanApi" directly instead of this
	 * constant.
	 */
	private static final String TAG = "ScanApi";
	/**
	 * Null until the first getInstance call; nothing here resets it, so one object serves every
	 * caller for the life of the class.
	 */
	private static DeviceAPI single=null;  
	/**
	 * Public and mutable, so any code holding the singleton can read or replace this descriptor.
	 */
	public FileDescriptor mFd;
	
	//加载条码库
	static {
		// The flag is read once, during class initialization, so changing it afterwards neither
		// loads nor unloads the library.
		if (DeviceConfiguration.isLoadLibrary)
		{
			// UnsatisfiedLinkError is an Error, so a failed load leaves it unwrapped; the class is
			// marked as failed and later uses of DeviceAPI throw NoClassDefFoundError.
			System.loadLibrary("BarcodeAPI");
			// Logged only after loadLibrary returns, so this line appears only when the load
			// succeeded.
			LogUtility.myLogInfo("ScanApi", "加载BarcodeAPIso");
		}
	}
	
	//构造函数
	private DeviceAPI(){
		 
	 }


	 /**
	  * Synchronized on the class, so the null check and the creation cannot interleave across
	  * threads; without it two threads could each build an instance and one would be lost.
	  */
	 public static synchronized DeviceAPI getInstance() {  
	  if (single == null) {
		   single = new DeviceAPI();  
		 }  
	  return single;
	 }

	 //打开串口
	public native int SerailOpen(String ttySDevicePath , String baudRate , int port , int stop , int even); //打开
		
	//打开串口
	public native int OpenSerail(String ttySDevicePath , int baudRate , int port , int stop , int even); //打开
	
	//关闭串口,参数为设备名
	public native int SerailClose(String ttySDevicePath );
	 		
	//模块初始化
	public native int ModuleInit(String ttySDevicePath,String baudrate,int p3,int p4);

	//串口发送数据，参数为数据和长度
	public native int ModuleSend(byte []sendBuffer , int sendLen); 		
	
	//串口接收数据
	public native byte[] ModuleReceive(); 	
	
	//串口接收数据（扩展）
	public native byte[] ModuleReceiveEx();



	//串口发送并接收数据
	public native int ModuleSendAndReceive(byte []sendBuffer , int sendLen , byte []receiveBuffer , int rcvLen); 	

	//模块断电
	public native int ModulePowerOff(String pwrPath ,	int pwrPin); 	
	
	//模块上电
	public native int ModulePowerOn( String pwrPath, int pwrPin); 	

	//模块释放
	public native int ModuleFree( String pwrPath ); 
 		

	
	//获取错误码
	public native int GetLastError(); 		
	
	//串口切换
	public native int UartSwitch( String gpioPath, int level); 

	//设置GPIO控制	
	public native int SprdGpio( String gpioPath, int value,int level); 

	public native void ioctl_gpio( String gpioPath, int value,int level); 

	/********************************************************条码函数*******************************************************************/
	
	public native byte[] Barcode_2D_Scan( String Path ); 		//调用函数，并等待一个条码数据返回

	/**
	 * The matching Scan waits for barcode data, so its thread is held for the wait; a stop request
	 * while it waits must come from another thread.
	 */
	public native int Barcode_2D_StopScan( String Path ); 	//停止条码获取等待

	/**
	 * Baudrate is a String here, as in SerailOpen, while OpenSerail takes an int baud rate.
	 */
	public native int Barcode_2D_Open( String Path ,	String Baudrate ,	int Time_out ); 	//打开条码模块
	

	/**
	 * Takes the same Path string as Barcode_2D_Open, which is the only thing that pairs a close
	 * with its open on the Java side.
	 */
	public native int Barcode_2D_Close( String Path ); 	//关闭条码模块
	
	/**
	 * Takes no Path, unlike the other 2D calls, and returns void, so the caller gets no status for
	 * the new timeout.
	 */
	public native void Barcode_2D_SetTimeOut(int Time_out); 	//设置超时时间

/********************************************************条码函数*******************************************************************/
	
	public native byte[] Barcode_1D_Scan( String Path ); 		//调用函数，并等待一个条码数据返回
	
	/**
	 * Same pattern as Barcode_2D_StopScan: it is meant for a thread other than the one blocked in
	 * Barcode_1D_Scan.
	 */
	public native int Barcode_1D_StopScan( String Path ); 	//停止条码获取等待

	public native int Barcode_1D_Open( String Path,	String Baudrate ,	int Time_out ); 	//打开条码模块

	public native int Barcode_1D_Close( String Path ); 	//关闭条码模块
	
	/**
	 * Like the 2D variant, it has no Path argument and no return status.
	 */
	public native void Barcode_1D_SetTimeOut(int Time_out); 	//设置超时时间
	
	/**
	 * void return, so a rejected trigger mode cannot be seen from this call.
	 */
	public native void Barcode_1D_setup(int setup);//设置触发模式

	public native int R2000_OPENMODE();
	/**
	 * Takes an int, while most UHF setters take char; Java char is an unsigned 16-bit value, so
	 * for example (char)300 reaches native code as 300, with no 8-bit narrowing on the Java side.
	 */
	public native int R2000_FreHopSet(int i);
	//获取R2000天线功率及温度
	public native char[] GetQTPara();
	//设置R2000天线功率
	public native int SetQTPara(char i);
	//获取温度
	public native char[] GetTemperature();

	public native char[] GetGen2();//获取Gen2相关参数
	/**
	 * Fourteen separate char arguments; the length and the access password are passed as separate
	 * char parts (LengthHigh/LengthLow, AccessPsw_3 down to AccessPsw_0), so a caller holding a
	 * single value must split it before the call.
	 */
	public native int SetGen2(char q,char session,char AorB,char tagFocus,char FastID,char EPCUserMode, char EPCAddr, char LengthHigh,char LengthLow, char AccessPsw_3,char AccessPsw_2, char AccessPsw_1,char AccessPsw_0,char BLF);//设置Gen2相关参数


    // 功能：上电并开启射频
    public native int ModuleInitEX(String ttySDevicePath,String baudrate,int p3,int p4,int p5,int p6,int p7);
    // 功能：关闭射频并断电
    public native int UHFFree(String GpioNode);


    // 功能：上电并连接芯片
    public native int UHFInit(String ttySDevicePath);
    // 功能：打开模块并初始化
    public native int UHFOpenAndConnect(String ttySDevicePath);

    // 功能：打开并连接芯片
    public native int UHFOpenAndConnect_Ex(String ttySDevicePath);
    // 功能：断电并关闭芯片
    public native void UHFCloseAndDisconnect();


    // 功能：获取模块发出的数据
    public native char[] UHFGetReceived_EX();

    // 功能：获取模块发出的数据，存入传入的数组
    public native int UHFGetReceived_EX2( char[] data);
    // 功能：（R2000专用接口）获取模块发出的数据
    public native  char []UHFGetReceived_EX_R2000();

    // 功能：获取模块发出的数据
    public native char[] UHFGetReceived();

    // 功能：获取多标签数据
    public native char[] UHFGetMultiDataReceived();

    /**
     * Returns byte[] where its neighbours return char[]; Java bytes are signed, so 0xA5 reads as
     * -91 and needs & 0xFF to get 165.
     */
    public native byte[] UHFGetIoControl();


    // 功能：模块进行盘点操作
    public native int UHFInventory(char mode,char sz);

    // 功能：模块进行盘点操作
    public native int UHFInventory_EX(char mode, char cnt_mode);


    // 功能：模块进行盘点操作
    public native int UHFInventory_EX_cnt(char mode, char cnt_mode, char cnt_fmt);

    // 功能：指定bank的盘点操作
    public native int UHFInventory_EX_BankPtrCnt(char mode, char cnt_mode,
                                                 char bank, char Address, char Datacnt);

    // 功能：读EPC号及相关功能设置指令
    public native int UHFSetEPCUserMode(char para, int para1,
                                               int para2, int para3);
    // 功能：存储区地址配置
    public native int UHFSetEPCTIDUSERAddrLength(char TIDAddr, char TIDLength, char USERAddr, char USERLength, char UHFMemZone);
    // 功能：读取存储区地址配置
    public native char[] UHFGetEPCTIDUSERAddrLength();
    // 功能：存储区返回位置配置命令
    public native int UHFSetEPCTIDMode(char para);
    // 功能：读EPC号及相关功能设置返回命令
    public native char[] UHFGetEPCTIDUSERMode();



    // 功能：写标签数据
    public native int  UHFBlockWriteData(char[] Password, char cnt, int bank,
                                                   int Address, char[] Data, char Enable, int Datacnt,
                                                   int EPCLength, char[] EPCID);

    // 功能：电子标签读数据
    public native char []UHFReadData( char[] Password, char cnt, int bank,
                                             int Address, char[] EPCID  );

    // 功能：单标签读数据
    public native char[] UHFReadDataSingle(char[] Password, char cnt, int bank, char Address);

    // 功能：电子标签读数据
    public native char[] UHFReadData_EX(char[] Password, char cnt, int bank, char Address, char[] EPCID);

    // 功能：电子标签读数据（扩展版）
    public native char[]  UHFReadData_Ex2(char[] Pwd, char Password_cnt, int bank, int Address,char[] EPCID, char EPCID_cnt, int Filt_bank, int Filt_Address );


    // 功能：电子标签写数据
    public native int UHFWriteData(char[] Password, char Password_cnt, int bank, char EPCID_cnt,char[] EPCID, char[] DATA);


    // 功能：单标签写数据
    public native char[] UHFWriteDataSingle(char[] Password,char Password_cnt,int bank,char Data_cnt,char[] DATA);


    // 功能：电子标签写数据（扩展版）
    public native int UHFWriteData_Ex2(char[] Pwd, char Password_cnt, int bank , int Address , char[] EPCID , char EPCID_cnt ,int Filt_Address,int Filt_Data_Len , char[] Filt_Data ) ;

    // 功能：电子标签清除数据
    public native int UHFEraseData(char[] Password,char Password_cnt,int bank,char EPCID_cnt,char[] EPCID);

    /**
     * Returns a char array, unlike UHFEraseData and UHFEraseDataEx, which return only an int.
     */
    public native char[] UHFEraseDataSingle(char[] Password,char Password_cnt,int bank,char UHFAddrLen);


    // 功能：电子标签清除数据（扩展版）
    public native int UHFEraseDataEx(char[] Password,char Password_cnt,int bank,char EPCID_cnt,char[] EPCID,char Filt_cnt,int Filt_bank,int Filt_Address);


    // 功能：锁定电子标签的指定存储区
    public native char[] UHFBlockPermalock(char[] Password,char Password_cnt,char para1,char Block_cnt,char[] Data,char para2,char para3,char para4,char EPCID_cnt,char[] EPCID);

    //扩展UHFBlockPermalock
    public native char[] UHFBlockPermalock_Ex(char[] Password,char Password_cnt,int para1,int Block_cnt,char[] Data,char EPCID_cnt,
                                              char append_cnt,int Filt_bank,char Filt_len,byte[] Filt_Data);

    // 功能：锁定标签存储区
    public native int  UHFLockMem(char[] Password,char[] Access_CNT,char[] p3);
    // 功能：锁定标签存储区（扩展版）
   public native int UHFLockMemEx( char[] Password, char Access_CNT,int Filt_len,int Filt_bank,char[] Filt_Data,char[] p3);
    // 功能：单标签锁定存储区
    public native char[] UHFLockMemSingle(char[] Password, char[] EPCID);


    // 功能：单标签灭活
    public native char[] UHFKillTagSingle(char[] Password);

    // 功能：标签灭活（扩展）
    public native int UHFKillTagEx(char[] Password,char Filt_cnt,int Filt_bank, char append_cnt,char[] APPENDEPCID);
    // 功能：标签灭活
    public native int UHFKillTag(char[] Password,char[] KillPassword);

    // 功能：设置TagFocus
    public native int UHFSetTagFocus( char getFocus);


    // 功能：设置fastID模式
    public native int UHFSetFastID( char status);

    /**
     * Takes one char, unlike UHFSetFrequency with six arguments including a buffer.
     */
    public native int UHFSetFrequency_EX( char status);

    // 功能：配置设置
    public native int UHFSetParam(char value,char[] Data, char[] Data2);

    // 功能：读取配置
    public native char[] UHFGetParam(char value, char[] Data);


    // 功能：读取RSSI
    public native int[] UHFGetRSSI();
    //读取PWM值
    public native int[] UHFGetPwm();

    // 功能：设置PWM值
    public native int UHFSetPwm(int  apwm, int fpwm);

    // 功能：停止获取
    public native int UHFStopGet();

    // 功能：单次盘点
    public native char[] UHFInventorySingle();

    // 功能：单次盘点，返回EPC、TID、USER数据
    public native char[] UHFInventorySingleEPCTIDUSER();

    // 功能：（R2000专用接口）单次盘点
    public native char[] UHFInventorySingle_R2000();

    // 功能：查询版本号
    public native char[] UHFGetVersion();

    // 功能：发送开始升级的命令
    public native int UHFStartUpdate() ;

    // 功能：发送升级数据
    public native int UHFUpdating(byte[] lpdata);

    // 功能：升级结束
    public native int UHFStopUpdate();


    // 功能：设置输出功率
    public native int UHFSetPower(char a);


    // 功能：获取输出功率
    public native char[] UHFGetPower();


    // 功能：获取频率
    public native char[] UHFGetFrequency();

    // 功能：获取频率
    public native char[] UHFGetFrequency_Ex();

    // 功能：设置频率
    public native int UHFSetFrequency(char p1,char p2,char[] dataBuffer,char p4,char p5,char p6);

    /**
     * Paired with UHFGetCW, which returns the state as a char array instead of an int.
     */
    public native int UHFSetCW(char IO_State);


    /**
     * Both boot-jump variants take no arguments and return an int status; which one applies is the
     * caller's choice.
     */
    public native int UHFJump2Boot();
    public native  int UHFJump2BootSTM32();


    public native char[] UHFGetCW();

    // 功能：设置RF链接模式
    public native int UHFSetRFLink( char RFLinkProto);

    // 功能：查询RF链接模式
    public native byte []UHFGetRFLink();

    // 功能：查询工作模式
    public native char[] UHFGetSingelMode();

    // 功能：设置工作模式
    public native int UHFSetSingelMode(char SINGEL_MODE);

    // 功能：设置过滤数据
    public native int  UHFSetFilter( char MatchTarget,char MatchID,int MatchAdr,int MatchBit,char[] FilterMask);
    //UHFSetFilter扩展
    public native int  UHFSetFilter_Ex( char MatchTarget, char MatchID, int MatchAdr, int MatchBit, char[] FilterMask);

    // 功能：设置SM4
    public native int  UHFSetSM4(char SM4F,byte[] SM4K, byte []SM4IV);

    //获得uhf模块当前SM4
    public native byte[] UHFGetSM4();

    //通过SM4算法加密len长度的byte data数据
    public native byte[] UHFEncSM4(byte[]ptr,int len);

    //通过SM4算法解密len长度的byte data数据
    public native byte[] UHFDecSM4(byte[]ptr,int len);

    //加密USER数据
    public native int UHFEncUSER(int user0,int user1,byte []type);

    //解密USER数据
    public native byte[] UHFDecUSER(int user0, int user1);


    //功能：使用CRC校验
    public native void UHFFlagCrcOn();

    //功能：不使用CRC校验
    public native void UHFFlafCrcOff();

    //功能：设置模块过温保护值
    public native int UHFSetTempProtectVal( char a);

    //功能：读取模块过温保护值
    public native  char[] UHFGetTempProtectVal();

    //功能：多标签读数据
    public native int UHFStartReadDataFromMultiTag(char Password_cnt, char[] Password, char bank, char Address, char cnt);

    /**
     * Two hardware-type queries, both returning char arrays with no arguments; the Java side does
     * not pick between them.
     */
    public native char[] UHFGetHwType();
    public native char[] UHFGetHwTypeM3();

    /**
     * Further single-inventory variants alongside UHFInventorySingle and UHFInventorySingle_R2000,
     * each returning its data as a char array.
     */
    public native char[] UHFInventorySingle_EX();
    public native char[] UHFInventorySingle_sf();

    /**
     * Takes one char, passed unchanged as an unsigned 16-bit value, and returns the native int
     * status.
     */
    public native int Um7ProtocolConfig(char para);
}
