package com.valdavel.paylibrary.data.client;

import com.valdavel.paylibrary.data.api.CashierApi;

/**
 * @description: 定义收银台需要提供的服务接口
 */
public interface CashierClient extends CashierApi {
}
