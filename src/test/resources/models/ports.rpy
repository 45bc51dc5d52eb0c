<Project name="Ports">
	<Package name="P">
		<Interface id="iX" name="iX"/>
		<Class id="tInt" name="int"/>
		<Class id="tReal" name="real"/>
		<Interface id="fs" name="fs">
			<Attribute name="level" type="tInt"/>
			<Attribute name="temp" type="tInt"/>
		</Interface>
		<Stereotype id="stSim" name="SimulinkBlock"/>
		<SysMLPort name="pkgPort" type="fs"/>
		<Class name="A">
			<Port id="pEmpty" name="pEmpty"/>
			<Port id="pA" name="pA" providedInterfaces="iX"/>
			<Part name="b" otherClass="B" relationType="Composition"/>
			<Link name="lDel" fromPort="pB" toPort="pA"/>
			<Link name="lDelBad" fromPort="pA" toPort="pB2"/>
		</Class>
		<Class id="B" name="B">
			<Port id="pB" name="pB" providedInterfaces="iX" isBehavioral="1"/>
			<Port id="pB2" name="pB2" requiredInterfaces="iX"/>
			<Port id="pE" name="pE"/>
		</Class>
		<Class name="U">
			<Port id="pU" name="pU" providedInterfaces="iX"/>
			<AssociationEnd name="itsB" otherClass="B" relationType="Composition"/>
		</Class>
		<Class name="V">
			<Port id="pV" name="pV" providedInterfaces="iX"/>
			<Part id="eng" name="eng" otherClass="B" relationType="Composition"/>
			<Link name="lToPart" fromPort="pV" to="eng"/>
		</Class>
		<Class name="F">
			<Attribute name="level" type="tInt"/>
			<SysMLPort id="fIn" name="fIn" portDirection="In" type="tInt"/>
			<SysMLPort id="fOut" name="fOut" portDirection="Out" type="tInt"/>
			<SysMLPort id="fIO" name="fIO" portDirection="InOut" type="tInt"/>
			<SysMLPort id="fU" name="fU" portDirection="Unspecified" type="fs"/>
			<SysMLPort id="fImp" name="fImp" portDirection="Unspecified" type="impF">
				<Class id="impF" name="fImp_implicitType"><Attribute name="x" type="tInt"/></Class>
			</SysMLPort>
			<SysMLPort id="fSim" name="fSim" portDirection="Unspecified" type="fs" isReversed="1" stereotypes="stSim"/>
			<Link name="dMend" fromSysMLPort="fIO" toSysMLPort="gOut"/>
			<Link name="dRev" fromSysMLPort="fU" toSysMLPort="gU"/>
			<Link name="dOk" fromSysMLPort="fU" toSysMLPort="gU2"/>
		</Class>
		<Class name="G">
			<Attribute name="level" type="tInt"/>
			<Attribute name="temp" type="tInt"/>
			<Attribute name="y" type="tInt"/>
			<SysMLPort id="gIn" name="gIn" portDirection="In" type="tInt"/>
			<SysMLPort id="gOut" name="gOut" portDirection="Out" type="tInt"/>
			<SysMLPort id="gIO" name="gIO" portDirection="InOut" type="tReal"/>
			<SysMLPort id="gU" name="gU" portDirection="Unspecified" type="fs" isReversed="1"/>
			<SysMLPort id="gU2" name="gU2" portDirection="Unspecified" type="fs"/>
			<SysMLPort id="gImp" name="gImp" portDirection="Unspecified" type="impG">
				<Class id="impG" name="gImp_implicitType" userDefinedMetaClass="Interface"><Attribute name="y" type="tInt"/></Class>
			</SysMLPort>
		</Class>
		<Class name="Sys">
			<Link name="lPeer" fromPort="pA" toPort="pB2"/>
			<Link name="lPeerBad" fromPort="pU" toPort="pB"/>
			<Link name="lEmpty" fromPort="pEmpty" toPort="pE"/>
			<Link name="lMixed" fromPort="pB" toSysMLPort="fIn"/>
			<Link name="kOk" fromSysMLPort="fOut" toSysMLPort="gIn"/>
			<Link name="kSame" fromSysMLPort="fOut" toSysMLPort="gOut"/>
			<Link name="kType" fromSysMLPort="fIO" toSysMLPort="gIO"/>
			<Link name="kUnsp" fromSysMLPort="fU" toSysMLPort="gIn"/>
			<Link name="kRevOk" fromSysMLPort="fU" toSysMLPort="gU"/>
			<Link name="kNoRev" fromSysMLPort="fU" toSysMLPort="gU2"/>
			<Link name="kBothRev" fromSysMLPort="fSim" toSysMLPort="gU"/>
			<Link name="kImpl" fromSysMLPort="fImp" toSysMLPort="gImp"/>
			<Link name="kMixImpl" fromSysMLPort="fU" toSysMLPort="gImp"/>
		</Class>
	</Package>
</Project>
