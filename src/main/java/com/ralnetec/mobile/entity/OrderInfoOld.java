package com.ralnetec.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoOld implements Serializable {
	/**
	 * Fixed serial ID, and the nested CarNumber uses the same value.
	 */
	private static final long serialVersionUID = 42L;
	/**
	 * 订单号
	 */
	public String order_no;
	/**
	 * 路网服务器订单id
	 */
	public String id;
	/**
	 * 购买渠道
	 */
	public String channel;
	/**
	 * 创建时间，毫秒
	 */
	public Long create_time;
	/**
	 * 订单状态
	 */
	public String status;
	/**
	 * 购买用户名
	 */
	public String car_username;

	/**
	 * 购买联系电话
	 */
	public String tel;

	/**
	 * 购买邮箱
	 */
	public String email;

	/**
	 * 购买地址
	 */
	public String address;

	/**
	 * 经办人
	 */
	public String transactor;

	/**
	 * 审核信息
	 */
	public Integer audit_info_status;

	/**
	 * 备注
	 */
	public String note;

	/**
	 * 车牌号，单车
	 */
	public List<CarNumber> carNumber;

	/**
	 * 车牌对象
	 */
	public static class CarNumber implements Serializable {
		/**
		 * Changing this makes previously serialized car number lists unreadable.
		 */
		private static final long serialVersionUID = 42L;
		/**
		 * id
		 */
		public Integer id;
		/**
		 * 车牌号
		 */
		public String car_brand;


		/**
		 * 车型,默认小车,车型 0客车 1小车 2货车 3轮船 4摩托车
		 */
		public int carType = 1;
	}
}
