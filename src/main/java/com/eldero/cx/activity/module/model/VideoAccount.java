package com.eldero.cx.activity.module.model;

/** A video column's account: the 掌心号 account's form (title, about, pictures, the account's userId). */
public class VideoAccount extends ZhangXinHaoBean {
}
