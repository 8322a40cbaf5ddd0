/*
 * Generic wrapper that carries a payload of type T alongside an Int error code and a non-null
 * error message.
 */
package com.dortavio.tdd.model.common

data class BaseModel<T>(val data: T
                        , val errorCode: Int
                        , val errorMsg: String)
