package net.telvilin.zhanwang.common.bean;

public class HardwareBean {

}
