/*
 * Declares no members, so it carries only what BaseEntity supplies.
 */
package com.selvito.feibotong.bean;

public class UpdateCarResponse extends BaseEntity {
}
