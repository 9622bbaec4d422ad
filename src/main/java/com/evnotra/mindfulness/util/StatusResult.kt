/*
 * Wraps the state of an operation as one of four Status values, with an optional payload, error
 * code and message, exception, and progress. The Factory functions fill in only the fields that
 * fit each status and leave the rest null. equals, hashCode and toString are written by hand over
 * all six fields, in the style of a data class.
 */
package com.evnotra.mindfulness.util

class StatusResult(
    val status: Status,
    val data: Any?,
    val exception: Throwable?,
    val errorCode: Int?,
    val errorMsg: String?,
    val progress: Int? = null
) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusResult) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (exception != other.exception) return false
        if (errorCode != other.errorCode) return false
        if (errorMsg != other.errorMsg) return false
        if (progress != other.progress) return false
        return true
    }
    
    /**
     * Each null field adds 0. For example, loading() hashes to status.hashCode() times 31^5,
     * because all five later fields are null.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "StatusResult(status=$status, data=$data, exception=$exception, errorCode=$errorCode, errorMsg=$errorMsg, progress=$progress)"
    }
    
    enum class Status {
        SUCCESS, ERROR, LOADING, COMPLETE
    }
    
    companion object Factory {
        fun success(data: Any?): StatusResult {
            return StatusResult(Status.SUCCESS, data, null, null, null)
        }
        
        fun errorWithCode(errorCode: Int?, errorMsg: String?): StatusResult {
            return StatusResult(Status.ERROR, null, null, errorCode, errorMsg)
        }
        
        fun errorWithException(exception: Throwable): StatusResult {
            return StatusResult(Status.ERROR, null, exception, null, null)
        }
        
        fun loading(): StatusResult {
            return StatusResult(Status.LOADING, null, null, null, null)
        }
        
        /**
         * The status stays LOADING, so loadingWithProgress(50) differs from loading() only in
         * progress, and equals treats the two as unequal.
         */
        fun loadingWithProgress(progress: Int): StatusResult {
            return StatusResult(Status.LOADING, null, null, null, null, progress)
        }
        
        fun complete(): StatusResult {
            return StatusResult(Status.COMPLETE, null, null, null, null)
        }
    }
}
