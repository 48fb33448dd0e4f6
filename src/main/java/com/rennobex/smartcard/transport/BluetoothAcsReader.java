/*
 * Sends APDUs to a Bluetooth card reader as framed packets over the shared BleEngine link. Each
 * exchange packs the commands with BleProtocolSwitcher for the card (PICC) or ESAM channel, writes
 * one frame and reads one frame with 10 s timeouts, then unpacks the reply and checks its status
 * byte. A failed step ends the exchange with an error response instead of throwing. In the
 * single-command methods, an interrupt maps to RW_CARD_ERROR and a timeout to READ_CARD_TIMEOUT.
 * The batch transceive packs several commands into one frame and returns one response per unpacked
 * parameter.
 */
package com.rennobex.smartcard.transport;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.protocal.BleProtocolSwitcher;
import com.rennobex.smartcard.protocal.CommandAPDU;
import com.rennobex.smartcard.protocal.ResponseAPDU;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.BleEngine;
import com.rennobex.smartcard.util.Hex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class BluetoothAcsReader extends MobileReader {
    public static final String TAG = "BluetoothAcsReader";
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Status byte from esamChannelRespUnpack that transceiveOBU maps to MOVE_CARD_ERROR instead of
     * RW_CARD_ERROR.
     */
    private final static int MOVECARD = -18;   //移卡异常返回码




    public BluetoothAcsReader(Context mContext, BluetoothAdapter mBluetoothAdapter) {
        this.mContext = mContext;
        this.mBluetoothAdapter = mBluetoothAdapter;
        mReaderModel = new SmartCardConstants.ReaderModel("蓝牙外接读卡器", "BLUETOOTH");
    }

    @Override
    public boolean isAvailable() {
        // Always reports true; the state of the BLE link is not checked here.
        return true;
    }

    @Override
    public ResponseAPDU transceive(byte[] command) {


        ResponseAPDU responseAPDU = null;
        try {
            Log.e(TAG, "input-cmd->   " + Hex.toHexString(command));
            // The packer takes a list, so the single command is wrapped in a one-element list.
            ArrayList<CommandAPDU> commandAPDUArrayList = new ArrayList<>();
            CommandAPDU commandAPDU = new CommandAPDU(command);
            commandAPDUArrayList.add(commandAPDU);
            BleProtocolSwitcher.ResultInfo inputResultInfo = BleProtocolSwitcher.getPiccChannel(0, commandAPDUArrayList);
            byte status = inputResultInfo.status;
            Log.e(TAG, "input-cmd->inputResultInfo  " + status + ":" + status);
            // A non-zero packing status means no frame was built, so nothing is sent.
            if (status != 0x00) {
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            byte[] param1 = inputResultInfo.param1;
            // A false return gives RW_CARD_ERROR, while a TimeoutException from the link gives
            // READ_CARD_TIMEOUT through the catch below.
            boolean isok = BleEngine.INSTANCE.writeFrame(param1,
                    10 * 1000);
            if (!isok) {
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            Log.e(TAG, "input-cmd-final->  " + Hex.toHexString(param1));
            byte[] response = BleEngine.INSTANCE.readFrame(10 * 1000);
            Log.e(TAG, "output-cmd->  " + Hex.toHexString(response));
            // A null frame means no reply to unpack, so the caller gets RW_CARD_ERROR.
            if (response == null) {
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            Log.e(TAG, "output-cmd-final>  " + Hex.toHexString(BleProtocolSwitcher.getFinalApduResponse(response)));
            BleProtocolSwitcher.ResultInfo outResultInfo = BleProtocolSwitcher.piccChannelRespUnpack(response);
            // A null unpack result and a non-zero status byte both give RW_CARD_ERROR.
            if (outResultInfo == null) {
                Log.e(TAG, "output-cmd-final>outResultInfo  ______");
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            byte statusRes = outResultInfo.status;
            Log.e(TAG, "output-cmd-final>outResultInfo  " + statusRes + ":" + statusRes);
            if (statusRes != 0x00) {
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            } else {
                ArrayList<byte[]> paramArr = outResultInfo.paramArr;
                // Only the first unpacked parameter is returned, since a single command was sent.
                responseAPDU = new ResponseAPDU(paramArr.get(0));
            }

        } catch (InterruptedException e) {
            Log.e("", "error -- " + e.getMessage());
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
        } catch (TimeoutException e) {
            Log.e("", "error -- " + e.getMessage());
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.READ_CARD_TIMEOUT));
        }


        return responseAPDU;
    }


    @Override
    public ResponseAPDU transceiveOBU(byte[] command) {

        // Same steps as transceive, but packed for the ESAM channel and unpacked with
        // esamChannelRespUnpack, and with a move-card status of its own.
        ResponseAPDU responseAPDU = null;
        try {
            Log.e(TAG, "input-cmd-obu-esam>  " + Hex.toHexString(command));
            ArrayList<CommandAPDU> commandAPDUArrayList = new ArrayList<>();
            CommandAPDU commandAPDU = new CommandAPDU(command);
            commandAPDUArrayList.add(commandAPDU);
            BleProtocolSwitcher.ResultInfo inputResultInfo = BleProtocolSwitcher.getEsamChannel(0, commandAPDUArrayList);
            byte status = inputResultInfo.status;
            Log.e(TAG, "input-cmd-obu-esam++>inputResultInfo  " + status + ":" + status);
            if (status != 0x00) {
                Log.e(TAG,"status!=0  status====  "+status);
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            byte[] param1 = inputResultInfo.param1;
            Log.e(TAG,"写入的指令：  "+Hex.toHexString(param1));

            boolean isok = BleEngine.INSTANCE.writeFrame(param1,
                    10 * 1000);
            if (!isok) {
                Log.e(TAG,"writeFrame  进入writeFrame");
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }

            byte[] response = BleEngine.INSTANCE.readFrame(10 * 1000);
            Log.e(TAG, "output-cmd-obu-esam>  " + Hex.toHexString(response));
            if (response == null) {
                Log.e(TAG,"response  response=====null");
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }

            BleProtocolSwitcher.ResultInfo outResultInfo = BleProtocolSwitcher.esamChannelRespUnpack(response);
            if (outResultInfo == null) {
                Log.e(TAG, "output-cmd-final-obu-esam>outResultInfo  ______");
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
                return responseAPDU;
            }
            byte statusRes = outResultInfo.status;
            if (statusRes != 0x00) {
                Log.e(TAG,"statusRes===  statusRes  "+statusRes);
               // MOVECARD (-18) maps to MOVE_CARD_ERROR; any other non-zero status maps to
               // RW_CARD_ERROR.
               if(statusRes==MOVECARD){
                   //移卡异常
                   responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.MOVE_CARD_ERROR));
               }else{
                   responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
               }

                return responseAPDU;
            } else {
                ArrayList<byte[]> paramArr = outResultInfo.paramArr;
                Log.e(TAG,"正确执行  正确执行paramArr=  "+ Arrays.toString(paramArr.get(0)));
                // Success returns the first unpacked parameter as the response.
                responseAPDU = new ResponseAPDU(paramArr.get(0));
            }

        } catch (InterruptedException e) {
            Log.e("", "error -- " + e.getMessage());
            Log.e(TAG,"catch InterruptedException  "+e.getMessage());
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
        } catch (TimeoutException e) {
            Log.e(TAG, "error -- " + e.getMessage());
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.READ_CARD_TIMEOUT));
        }

        return responseAPDU;
    }

    /**
     * All commands go in one frame. The list starts with a single RW_CARD_ERROR response that
     * every failure, interrupt or timeout returns as is; only a zero status replaces it with one
     * response per unpacked parameter, in order. The cast needs commands to be an ArrayList; any
     * other List type throws ClassCastException.
     */
    public List<ResponseAPDU> transceive(List<CommandAPDU> commands) {

        List<ResponseAPDU> responseAPDUList = new ArrayList<>();
        responseAPDUList.add(new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR)));
        try {

            BleProtocolSwitcher.ResultInfo inputResultInfo = BleProtocolSwitcher.getPiccChannel(0, (ArrayList<CommandAPDU>) commands);
            byte status = inputResultInfo.status;
            Log.e(TAG, "input-cmd->inputResultInfo--packstatus  " + status + ":" + status);
            if (status != 0x00) {
                return responseAPDUList;
            }
            byte[] param1 = inputResultInfo.param1;
            boolean isok = BleEngine.INSTANCE.writeFrame(param1,
                    10 * 1000);
            if (!isok) {
                return responseAPDUList;
            }

            Log.e(TAG, "input-cmd-final->  " + Hex.toHexString(param1));
            byte[] response = BleEngine.INSTANCE.readFrame(10 * 1000);
            Log.e(TAG, "output-cmd->  " + Hex.toHexString(response));
            if (response == null) {
                return responseAPDUList;
            }
            Log.e(TAG, "output-cmd-final>  " + Hex.toHexString(BleProtocolSwitcher.getFinalApduResponse(response)));
            BleProtocolSwitcher.ResultInfo outResultInfo = BleProtocolSwitcher.piccChannelRespUnpack(response);
            if (outResultInfo == null) {
                return responseAPDUList;
            }
            byte statusRes = outResultInfo.status;
            if (statusRes != 0x00) {
                return responseAPDUList;
            } else {
                Log.e(TAG, "output-cmd-final->outputResultInfo  " + statusRes + ":" + statusRes);
                // Cleared first so the placeholder error is not mixed into a successful result.
                responseAPDUList.clear();
                ArrayList<byte[]> paramArr = outResultInfo.paramArr;
                for (byte[] bytes : paramArr) {
                    responseAPDUList.add(new ResponseAPDU(bytes));
                }
            }
        } catch (InterruptedException | TimeoutException e) {
            Log.e("", "error -- " + e.getMessage());
        }
        return responseAPDUList;
    }


    @Override
    public void destory() {
        // Drops the adapter reference before the base-class cleanup.
        if (this.mBluetoothAdapter != null) {
            this.mBluetoothAdapter = null;
        }
        super.destory();
    }

    @Override
    public SmartCardConstants.ReaderModel getReaderModel() {
        return super.getReaderModel();
    }

    @Override
    public void setReaderModel(SmartCardConstants.ReaderModel readerModel) {
        super.setReaderModel(readerModel);
    }


    @Override
    public int getProtocolType() {
        // Reports protocol type 1, the same value the audio reader returns.
        return 1;
    }
}
